/*
 * Shows a full-screen translucent dialog, with no title and no dimming, whose single Yes button
 * records consent. The caller first registers a listener. Tapping Yes sets isAgree to true, calls
 * that listener with this dialog so it can read getAgree, and then dismisses. Closing the dialog
 * any other way leaves isAgree false and calls no listener.
 */
package net.melbeto.traffic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import net.melbeto.traffic.R;
import net.melbeto.traffic.lib.ConstCommon;

public class AgreeGpsNew extends Dialog implements ConstCommon {

	/*
	 * 변수
	 */
	Context mContext;
	
    public Button buttonNo;
    public Button buttonYes;
	
    public boolean isAgree = false;
    
    private DialogInterface.OnDismissListener _listener;
    
	/*
	 * 생성자
	 */
	public AgreeGpsNew(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        
        mContext = context;
    }

	/*
	 * onCreate
	 * (non-Javadoc)
	 * @see android.app.Dialog#onCreate(android.os.Bundle)
	 */
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because requesting a window feature after content is
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //타이틀 숨기기
        // The translucent theme plus the cleared dim flag leave the screen behind fully visible.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); //Dim 없애기

        setContentView(R.layout.dialog_agree_gps_new); //레이아웃 설정
        
        buttonYes = findViewById(R.id.ButtonAgreeYes);
        buttonYes.setOnClickListener(new View.OnClickListener(){
    		public void onClick(View v){
    			
                // Without a listener, isAgree stays false and getAgree returns false.
                if(_listener != null) {
                    isAgree = true;
                    
                    _listener.onDismiss(AgreeGpsNew.this);
                }
    			
                dismiss();
    		}
    	});
	}
	
	/*
	 * 동의 여부 확인
	 */
	public boolean getAgree() {
		return isAgree;
	}
	
    /**
     * Overrides Dialog's method without calling super, so the platform never receives this
     * listener; it runs only from the Yes click.
     */
    public void setOnDismissListener (DialogInterface.OnDismissListener listener){
        _listener = listener;
    }
}
