/*
 * Turns touches into a pan-and-zoom transform for the texture and into tap, double-tap, long-press
 * and scale notifications. Each event goes first to a ScaleGestureDetector, whose listener
 * multiplies mSaveScale, post-scales mMatrix and recomputes the pan bounds mRight and mBottom. A
 * switch on the action then pans mMatrix inside those bounds, and setTransform applies the matrix
 * after every event. Timestamps written by the touch handler are read later by delayed UIHandler
 * messages that decide whether a single or long click is broadcast. Touch input does nothing until
 * enableZoom(true) runs, and updateVideoDimens must first supply the sizes that the bounds, pivot
 * and tap thresholds come from.
 */
package kr.co.dalritec.blackcam.videoitem;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.TextureView;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * TextureView that pinch-zooms between 1x and 5x and pans by editing mMatrix. It reports taps,
 * double taps, long presses and scale changes as local broadcasts on the "net.dalritec.blackcam"
 * action.
 */
public class ZoomableTextureView extends TextureView{
	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;
	/**
	 * Not final: ACTION_UP overwrites it with mWidth>>5, so a 1280-wide video gives a 40 px tap
	 * radius. Being static, the value is shared by every instance.
	 */
	static int CLICK = 3;
	int mMode = NONE;

	final float mMinScale=1.0f;
	final float mMaxScale=5f;
	/**
	 * Last tenth-rounded scale that was broadcast, so onScale only broadcasts when the rounded
	 * value changes.
	 */
	float mLastBroadcastScale;


	/**
	 * mLast is the pointer position the next pan delta is measured from; mStart is the down
	 * position used to judge whether an up was a tap.
	 */
	PointF mLast,mStart;


	UIHandler mHandler;
    //시간 체크
    long mLastTouchTime;
    /**
     * A long click fires only if the down time is still newer than the last up, cancel or large
     * move when the 1000 ms check runs.
     */
    long mLastActionDownTime;
    long mLastActionUpOrCancelTime;

    /**
     * -1 means no event has been recorded yet, so the first down cannot continue a double-tap
     * count.
     */
    int mLastTouchEvent=-1;

    private boolean mIsZoomable;

    //손가락 이벤트들을 분석한다.
    ScaleGestureDetector mScaleDetector;

    //행렬 객체(matrix)를 생성한다. GPU, 사진등을 기하학적으로 나타낼 때 사용한다.
    public Matrix mMatrix;
    //부드러운 회전, 이동, 비율, 기울기를 만들기 위해 사용된다. x,y,z 축을 가진다.
    float[] mM;
    float mWidth,mHeight,mBottom,mRight,mOrigWidth,mOrigHeight,mRedundantXSpace,mRedundantYSpace;
    int mDoubleClickChecker=0;
    /**
     * A single-click message arriving within 500 ms of this time is dropped, so a double tap does
     * not also report a single click.
     */
    long mTextureViewLastDoubleClickedTime;
    /**
     * Cumulative zoom factor, kept between mMinScale and mMaxScale by onScale.
     */
    float mSaveScale=1f;

    Context mContext;
	public ZoomableTextureView(Context context) {
		super(context);
        mContext = context;
		initView(false);
		
	}
	
	public ZoomableTextureView(Context context, AttributeSet attrs) {
		super(context, attrs);
        mContext = context;
		initView(false);
		
	}

	public ZoomableTextureView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        mContext = context;
		initView(false);
		
	}
	public void initView(boolean isZoomable){
        // Resets zoom to 1 and the matrix to identity, so any earlier pan or zoom is lost each
        // time this runs.
        mSaveScale=1f;
        mMatrix=new Matrix();


		mLast = new PointF();
		mStart = new PointF();
		
		// The listener's constructor allocates mM and the ScaleGestureDetector, so both exist only
		// after this line.
		setOnTouchListener(new ZoomOnTouchListeners());
		
		mIsZoomable = isZoomable;


        mHandler = new UIHandler(this);

	}
    /**
     * 원본 영상 크기를 저장한다.
     */
    public void updateVideoDimens(int videoHeight,int videoWidth){
        // Note the parameter order: height comes first. The same values serve as the view size
        // (the pivot and the 1/32 tap threshold) and as the unscaled size, so mOrigWidth equals
        // mWidth.
        mHeight = videoHeight;
        mWidth= videoWidth;
        mOrigHeight = mHeight;
        mOrigWidth = mWidth;

    }
    public void sendLocalBroadcast_scale(float scale){
        Log.d("yot132","scale called");
        // Every broadcast uses this one action; receivers tell them apart by the "action" extra.
        Intent intent = new Intent("net.dalritec.blackcam");
        intent.putExtra("action",LocalBroadcastActionList.ACTION_TEXTUREVIEW_SCALE_CHANGED.toInt());
        intent.putExtra("scale",scale);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }
    public void sendLocalBroadcast_doubleClicked(){
        Log.d("yot132","doubleclicked");
        Intent intent = new Intent("net.dalritec.blackcam");
        intent.putExtra("action",LocalBroadcastActionList.ACTION_TEXTUREVIEW_DOUBLE_CLICKED.toInt());
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }
    public void sendLocalBroadcast_singleClicked(){
        Log.d("yot132","singclicked ");
        Intent intent = new Intent("net.dalritec.blackcam");
        intent.putExtra("action",LocalBroadcastActionList.ACTION_TEXTUREVIEW_SINGLE_CLICKED.toInt());
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }
    public void sendLocalBroadcast_longClicked(){
        Log.d("yot132","longclicked");
        Intent intent = new Intent("net.dalritec.blackcam");
        intent.putExtra("action",LocalBroadcastActionList.ACTION_TEXTUREVIEW_LONG_CLICKED.toInt());
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

	static final int MSG_CHECK_LONG_CLICK = 0;
	static final int MSG_CHECK_SINGLE_CLICK = 1;
	private static class UIHandler extends Handler {
		private final WeakReference<ZoomableTextureView> mView;
		
		
		
		public UIHandler(ZoomableTextureView view){
			mView = new WeakReference<ZoomableTextureView>(view);
// 			WeakReference의 약간 설명. WeakReference클래스는 이름 그대로
// 			참조된 객체를 되도록(weak) 도움을 주는 Wrapper 클래스입니다.
// 			GC가 특정 객체를 인식할 때 strong, soft, weak 참조 3가지 모두 충족되지 않는 경우에만 GC 대상이 되는 것인데요. 
// 			이때 WeakReference가 쓰이면 참조 횟수에서 빠지기 때문에 GC의 대상이 금방 되게 됩니다. 
		}
		
		@Override
		public void handleMessage(Message message){
			// If the view has already been collected, the delayed message is silently dropped.
			ZoomableTextureView view = mView.get();
			if(view!= null){
				view.handleMessage(message);
			}
		}
		
		
	}
	
	public void handleMessage(Message message){
		switch(message.what){
			// Reached 1000 ms after a down. It fires only if no up, cancel, second finger or move
			// past the threshold has updated mLastActionUpOrCancelTime since then.
			case MSG_CHECK_LONG_CLICK:
				if( mLastActionDownTime > mLastActionUpOrCancelTime ){
                    sendLocalBroadcast_longClicked();
				}
				break;
			case MSG_CHECK_SINGLE_CLICK:
                if (mTextureViewLastDoubleClickedTime > System.currentTimeMillis()-500){
                    break;
                }
                sendLocalBroadcast_singleClicked();
                break;
		}
	}
	
	public void enableZoom(boolean enableZoom){
		// Reinitialising resets scale and matrix, so turning zoom on or off always starts from the
		// identity transform.
		initView(enableZoom);
		if(enableZoom)
			this.setVisibility(View.VISIBLE);
		else
			this.setVisibility(View.GONE);
		
		this.setTransform(mMatrix);
		
		invalidate();
	}
    PointF mLatestDownPosition;
	private class ZoomOnTouchListeners implements OnTouchListener{
		public ZoomOnTouchListeners(){
			mM = new float[9];
			mScaleDetector = new ScaleGestureDetector(mContext, new ScaleListener());
		}

        @Override
		public boolean onTouch(View v, MotionEvent event) {
            // Returning false lets the event pass through untouched while zooming is off.
            if (mIsZoomable==false){
                return false;
            }
			// The detector runs before the switch, so onScale may already have changed mMode and
			// mMatrix for this event.
			mScaleDetector.onTouchEvent(event);
			// x and y are the translation before this event's pan and are the base for the
			// clamping below.
			mMatrix.getValues(mM);
            //matrix를 사용하여 절대좌표를 얻어내고, setTransform으로 적용한다.
			float x = mM[Matrix.MTRANS_X]; //이게 평행이동 했을때의 transform
			float y = mM[Matrix.MTRANS_Y]; //이게 평행이동 했을때의 transform
			
			PointF cur = new PointF(event.getX(),event.getY());
			
			switch(event.getActionMasked()){
				case MotionEvent.ACTION_DOWN:
					mLast.set(event.getX(),event.getY());
					mStart.set(mLast);
					mMode = DRAG;
                    // Counts alternating down and up events, each within 100 ms of the one before.
                    // Down, up, down, up reaches 4, the double-tap threshold on ACTION_UP.
                    if (mLastTouchTime+100 > System.currentTimeMillis() && mLastTouchEvent == MotionEvent.ACTION_UP){
                        mDoubleClickChecker++;
                    }
                    else{
                        mDoubleClickChecker=1;
                    }
                    mLastTouchEvent = MotionEvent.ACTION_DOWN;
                    mLastTouchTime = System.currentTimeMillis();
                    mLastActionDownTime = System.currentTimeMillis();
                    mLatestDownPosition = new PointF(event.getX(),event.getY());
                    // Restarts the 1000 ms long-press check for this new down.
                    mHandler.removeMessages(MSG_CHECK_LONG_CLICK);
                    mHandler.sendEmptyMessageDelayed(MSG_CHECK_LONG_CLICK, 1000);
					break;
				case MotionEvent.ACTION_MOVE:
                    float xx = Math.abs(mLatestDownPosition.x - cur.x);
                    float yy = Math.abs(mLatestDownPosition.y-cur.y);
                    // A move beyond 1/32 of mWidth on either axis counts as leaving the press
                    // point. Stamping the up/cancel time makes the pending long-click check fail.
                    float threshold = ((int)mWidth>>5);
                    if (xx > threshold || yy > threshold){
                        mLastActionUpOrCancelTime = System.currentTimeMillis();
                    }

					// Panning only happens during a pinch, or during a one-finger drag once the
					// content is zoomed in.
					if(mMode==ZOOM||(mMode==DRAG&&mSaveScale>1.0f)){
						float deltaX = cur.x-mLast.x;
						float deltaY = cur.y-mLast.y;

						float scaleWidth = Math.round(mOrigWidth*mSaveScale);
						float scaleHeight = Math.round(mOrigHeight*mSaveScale);
						if(scaleWidth<mWidth){
							deltaX=0;
							// Translation must stay within [-mBottom, 0]. For example, y=-100 and
							// deltaY=150 would give 50, so deltaY becomes 100 and y ends at 0.
							deltaY = y+deltaY>0?-y: y+deltaY<-mBottom?-(y+mBottom):deltaY;
							
						}else if(scaleHeight<mHeight){ 
							// Same clamp on x against [-mRight, 0], with vertical motion locked.
							deltaX=x +deltaX>0?-x: x+deltaX<-mRight?-(x+mRight):deltaX;
							deltaY=0;
							
						}else{
							deltaX=x+deltaX>0?-x: x+deltaX<-mRight?-(x+mRight):deltaX;
							deltaY = y+deltaY>0?-y: y+deltaY<-mBottom?-(y+mBottom):deltaY;
						}
						
						mMatrix.postTranslate(deltaX, deltaY);
						// mLast advances only when a pan is applied.
						mLast.set(cur.x,cur.y);
					}
					break;
				case MotionEvent.ACTION_UP:
					mMode=NONE;
					int xDiff = (int)Math.abs(cur.x-mStart.x);
					int yDiff = (int)Math.abs(cur.y-mStart.y);
                    CLICK = (int)mWidth >>5; //이 클릭의 기준이 되는게 너무 작을 것 같다.
                    // A tap is movement under CLICK on both axes from mStart. Any earlier pending
                    // single click is replaced by this one.
                    if(xDiff< CLICK&&yDiff<CLICK){
                        mHandler.removeMessages(MSG_CHECK_SINGLE_CLICK);
                        // The single click is delayed 200 ms so a double tap can cancel it.
                        mHandler.sendEmptyMessageDelayed(MSG_CHECK_SINGLE_CLICK, 200);
                    }
                    // Counts an up that follows a down within 100 ms. The fourth step (down, up,
                    // down, up) counts as a double tap, but it is reported only when zoomed.
                    // mMatrix and mSaveScale are not changed here; only the double click and a
                    // scale of 1.0 are broadcast.
                    if (mLastTouchTime+100 > System.currentTimeMillis() && mLastTouchEvent == MotionEvent.ACTION_DOWN){
                        mDoubleClickChecker++;
                        if (mDoubleClickChecker>=4){
                            if (mSaveScale!=1.0) {
                                mTextureViewLastDoubleClickedTime = System.currentTimeMillis();

                                sendLocalBroadcast_doubleClicked();
                                sendLocalBroadcast_scale(1.0f);

                            }
                            mDoubleClickChecker=0;
                            mLastTouchEvent = MotionEvent.ACTION_CANCEL;
                        }
                    }
                    else{
                        // A slow up breaks the sequence, so the next quick down restarts the count
                        // at 1.
                        mDoubleClickChecker=0;
                    }
                    mLastTouchEvent = MotionEvent.ACTION_UP;
                    mLastTouchTime = System.currentTimeMillis();
                    // Marks the press as over so the pending long-click check does nothing.
                    mLastActionUpOrCancelTime = System.currentTimeMillis();
					break;
				case MotionEvent.ACTION_CANCEL:
					// A cancelled gesture also cancels the pending long click.
					mMode = NONE;
                    mLastActionUpOrCancelTime = System.currentTimeMillis();
					break;
				case MotionEvent.ACTION_POINTER_UP:
					// With one finger lifted the mode is NONE, and the remaining finger will not
					// pan until a new down sets DRAG.
					mMode = NONE;
					break;
					
				case MotionEvent.ACTION_POINTER_DOWN:
					// mLast and mStart take the first pointer's coordinates, since getX() without
					// an index reads pointer 0.
					mLast.set(event.getX(),event.getY());
					mStart.set(mLast);
					mMode = ZOOM;
                    // A second finger rules out a long click.
                    mLastActionUpOrCancelTime = System.currentTimeMillis();
                    // The event's action is rewritten to ACTION_UP before it is handed to the
                    // view's own onTouchEvent, so the view sees the press as ended.
                    event.setAction(MotionEvent.ACTION_UP);

                    onTouchEvent(event);
                    break;

			}
			// The matrix is applied after every event, and returning true consumes all events
			// while zoom is on.
			ZoomableTextureView.this.setTransform(mMatrix);
			invalidate();
			return true;
		}
        public class ScaleListener
                extends ScaleGestureDetector.SimpleOnScaleGestureListener {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector){
                mMode = ZOOM;
                return true;
            }
            @Override
            public boolean onScale(ScaleGestureDetector detector) {




                float mScaleFactor = detector.getScaleFactor();
                float origScale = mSaveScale;
                mSaveScale *= mScaleFactor;
                if(mSaveScale>mMaxScale){
                    mSaveScale=mMaxScale;
                    // Clamping also recomputes the factor so the matrix lands exactly on the
                    // limit. For example, scale 4 times 1.5 gives 6, which is capped at 5 with
                    // factor 1.25.
                    mScaleFactor=mMaxScale/origScale;
                }else if(mSaveScale<mMinScale){
                    mSaveScale=mMinScale;
                    mScaleFactor = mMinScale/origScale;
                }
                // Rounds up to one decimal: 1.23 gives ceil(12.3)=13, so the value is 1.3.
                float mCurrentBroadCastValue = (int) Math.ceil(mSaveScale*10) / (float)10;
                if (mCurrentBroadCastValue!=mLastBroadcastScale){
                    mLastBroadcastScale = mCurrentBroadCastValue;
                    // Two broadcasts go out: this one carries only the "scale" extra, and the next
                    // call carries the action code.
                    Intent intent = new Intent("net.dalritec.blackcam");
                    intent.putExtra("scale", mCurrentBroadCastValue);
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

                    sendLocalBroadcast_scale(mLastBroadcastScale);
                }
                // These are the pan limits. With mRedundantXSpace at 0, mWidth 1000 and scale 2,
                // mRight is 1000, so x may range over [-1000, 0].
                mRight = mWidth*mSaveScale-mWidth-(2*mRedundantXSpace*mSaveScale);
                mBottom=mHeight*mSaveScale-mHeight-(2*mRedundantYSpace*mSaveScale);

                // When the scaled content is no larger than the view on some axis, it scales about
                // the view centre; otherwise it scales about the pinch focus.
                if (mOrigWidth*mSaveScale <= mWidth||  mOrigHeight*mSaveScale<=mHeight){
                    mMatrix.postScale(mScaleFactor, mScaleFactor,mWidth/2,mHeight/2);

                    if ( mScaleFactor < 1 ) {
                        mMatrix.getValues(mM);
                        float x = mM[Matrix.MTRANS_X];
                        float y = mM[Matrix.MTRANS_Y];
                        if ( mScaleFactor < 1 ) {

                            // If the scaled width is under the view width, only y is pulled back
                            // into [-mBottom, 0]; otherwise only x is pulled into [-mRight, 0].
                            if ( Math.round(mOrigWidth * mSaveScale) < mWidth ) {
                                if ( y < -mBottom)
                                    mMatrix.postTranslate( 0, -(y + mBottom));

                                else if ( y > 0 )
                                    mMatrix.postTranslate( 0, -y );


                            } else {
                                if ( x < -mRight )
                                    mMatrix.postTranslate( -(x + mRight), 0);

                                else if ( x > 0 )
                                    mMatrix.postTranslate( -x, 0 );


                            }


                        }
                    }
                }else{

                    mMatrix.postScale(mScaleFactor, mScaleFactor,detector.getFocusX(),detector.getFocusY());

                    mMatrix.getValues(mM);
                    float x = mM[Matrix.MTRANS_X];
                    float y = mM[Matrix.MTRANS_Y];
                    // Only shrinking can push an edge inside the view, so only then is the
                    // translation pulled back within the limits on both axes.
                    if ( mScaleFactor < 1 ) {
                        if ( x < -mRight)
                            mMatrix.postTranslate( -(x + mRight), 0 );


                        else if ( x > 0 )
                            mMatrix.postTranslate( -x, 0 );





                        if ( y < -mBottom)
                            mMatrix.postTranslate( 0, -(y + mBottom));


                        else if ( y > 0 )
                            mMatrix.postTranslate( 0, -y );



                    }
                }
                // Returning true tells the detector the event was handled, so the next factor is
                // relative to this event, which the running multiplication of mSaveScale relies
                // on.
                return true;
            }
        }
	}

}
