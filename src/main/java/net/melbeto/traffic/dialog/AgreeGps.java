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

/**
 * Full-screen translucent consent dialog. The caller reads the answer with getAgree inside the
 * listener set through setOnDismissListener.
 */
public class AgreeGps extends Dialog implements ConstCommon {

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
	public AgreeGps(Context context) {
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

        // Must come before setContentView, or requestWindowFeature throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //타이틀 숨기기
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); //Dim 없애기

        setContentView(R.layout.dialog_agree_gps); //레이아웃 설정
        
        // 버튼
        buttonNo = findViewById(R.id.ButtonAgreeNo);
        buttonNo.setOnClickListener(new View.OnClickListener(){
    		public void onClick(View v){
                // isAgree is set only when a listener is registered. Without one, getAgree stays
                // false even after Yes is tapped.
                if(_listener != null) {
                    isAgree = false;
                    
                    // The listener runs before dismiss(), with isAgree already set.
                    _listener.onDismiss(AgreeGps.this);
                }
    			
                dismiss();
    		}
    	});
        
        buttonYes = findViewById(R.id.ButtonAgreeYes);
        buttonYes.setOnClickListener(new View.OnClickListener(){
    		public void onClick(View v){
    			
                if(_listener != null) {
                    isAgree = true;
                    
                    _listener.onDismiss(AgreeGps.this);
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
     * Overrides Dialog's setter, so this listener is called only by the two buttons. Dismissing
     * the dialog any other way does not reach it.
     */
    public void setOnDismissListener (DialogInterface.OnDismissListener listener){
        _listener = listener;
    }
}
