/*
 * Shows a transition screen and records the short class name of the current task's base activity.
 * Every time it resumes, it waits two seconds on a background thread, finishes the whole task
 * affinity and starts MainActivity afresh. The SCNet callbacks only pass through to the base
 * class.
 */
package kr.co.dalritec.blackcam.view;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;

import java.util.List;

import kr.co.dalritec.blackcam.R;

import net.dalritec.scnet_android.MessageHeader;

public class ChangedActivity extends MySCNetActivity {

    String baseActivityName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changed);

        ActivityManager mng = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
        List<RunningTaskInfo> listTaskInfo = mng.getRunningTasks(1); //getRunningTasks API 지원 중단
        // getRunningTasks(1) returns at most one entry, the most recent task, and index 0 is read
        // without checking that the list is not empty.
        RunningTaskInfo currentTask = listTaskInfo.get(0);

        baseActivityName = currentTask.baseActivity.getShortClassName();

    }

    @Override
    protected void onResume() {
        // The delay runs off the UI thread so the layout stays visible while waiting; each
        // onResume starts its own thread.
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(2000);
                            // Finishing the affinity first closes this activity and those beneath
                            // it in the task, so MainActivity opens with no older screens to go
                            // back to.
                            ActivityCompat.finishAffinity(ChangedActivity.this);
                            Intent intent = new Intent(ChangedActivity.this, MainActivity.class);
                            startActivity(intent);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
        ).start();
        super.onResume();
    }

    @Override
    public void onAttaching() {
        super.onAttaching();
    }

    @Override
    public void onAttached() {
        super.onAttached();
    }

    @Override
    public void onAttachFailed() {
        super.onAttachFailed();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResponse(MessageHeader header, byte[] body) {
        super.onResponse(header, body);
    }
}
