package kr.co.dalritec.blackcam.view;

import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

import net.dalritec.scnet_android.SCNetActivity;

/**
 * Applies the language stored in the "language" preferences on every resume.
 */
public class MySCNetActivity extends SCNetActivity {

   String mLanguage;

   public void setLanguage(final String lang) {
      runOnUiThread(new Runnable() {
         @Override
         public void run() {
            Locale myLocale;
            myLocale = new Locale(lang);
            // Also changes the default locale for formatting across the app. Text already on
            // screen keeps its strings, and only resources loaded later use the new locale.
            Locale.setDefault(myLocale);
            Configuration config = getBaseContext().getResources().getConfiguration();
            config.locale = myLocale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
         }
      });
   }

   @Override
   protected void onResume() {
      super.onResume();
      SharedPreferences mPrefs = getSharedPreferences("language", 0);
      mLanguage = mPrefs.getString("language", "");
      setLanguage(mLanguage);
   }
}
