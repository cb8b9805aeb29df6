/*
 * Shows a dialog built from the item_dialog layout over a transparent window background, and turns
 * a tap on its rl_dialog container into the listener's modify callback followed by dismissal. The
 * listener is read only at tap time, so setListener can be called before or after the dialog is
 * shown.
 */
package kr.co.dalritec.blackcam.item;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;

import kr.co.dalritec.blackcam.R;

/**
 * PopUpDialog
 */

public class PopUpDialog extends Dialog {

    private PopUpDialog.OnClickListener mListener;

    public PopUpDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_dialog);
        // Replaces the window's default background with a transparent one, so only the layout's
        // own drawing is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RelativeLayout rl_modify = (RelativeLayout) getWindow().findViewById(R.id.rl_dialog);

        rl_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap still closes the dialog.
                if (mListener != null) {
                    mListener.OnModifyScenarioClicked();
                }
                dismiss();
            }
        });

    }
    /**
     * Returns the dialog itself so creation, listener and show can be chained in one expression.
     */
    public PopUpDialog setListener(PopUpDialog.OnClickListener mListener) { this.mListener = mListener; return this;}

    public  interface  OnClickListener {
        void OnRemoveScenarioClicked();     //카메라 삭제
        void OnCloneScenarioClicked();      // 카메라 복제
        void OnModifyScenarioClicked();     // 카메라 수정
    }
}
