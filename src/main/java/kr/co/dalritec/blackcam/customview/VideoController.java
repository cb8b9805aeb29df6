/*
 * A LinearLayout that inflates the item_popup layout into itself and makes its ll_root element
 * show a short "Clicked" toast when tapped.
 */
package kr.co.dalritec.blackcam.customview;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import kr.co.dalritec.blackcam.R;

/**
 * Every constructor adds item_popup.
 */
public class VideoController extends LinearLayout {


    public VideoController(Context context) {
        super(context);
        initView();
    }

    public VideoController(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public VideoController(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // The inflater comes from the application context, so theme attributes in the layout
        // resolve against the application's theme rather than the hosting activity's.
        Context applicationContext = getContext().getApplicationContext();
        LayoutInflater inflater = (LayoutInflater) applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Passing this as parent with attachToRoot false lets the layout params be built for a
        // LinearLayout, while addView below attaches the view exactly once.
        View view = inflater.inflate(R.layout.item_popup, this, false);
        // ll_root must exist in item_popup; otherwise findViewById returns null and setting the
        // listener throws.
        LinearLayout ll_root = view.findViewById(R.id.ll_root);
        ll_root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getContext(), "Clicked", Toast.LENGTH_SHORT).show();
            }
        });
        addView(view);
    }
}
