package kr.co.dalritec.blackcam.view;

import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

import net.dalritec.scnet_android.SCNetActivity;

/**
 * Applies the language stored in the "language" preferences on every resume, if one is stored.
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
      SharedPreferences mPrefs = getSharedPreferences("language", MODE_PRIVATE);
      mLanguage = mPrefs.getString("language", null);
      // With no language saved yet, the device language stands. A saved "" is the Korean choice.
      if (mLanguage != null)
         setLanguage(mLanguage);
   }
}
