/*
 * A TextView that counts down whole seconds, reposting itself every second while the run flag is
 * set. setTimes loads the count. beginRun sets the flag and ticks immediately, so setTimes(10)
 * first shows 9''. stopRun clears the flag, and the next tick removes the callback instead of
 * reposting.
 */
package com.selvolio.yjj.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TimerTextView extends TextView implements Runnable{

    private int msecond ;
    private int startTime ;
    private boolean run = false ;

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTimes(int time){
        msecond = time;
        startTime = time;
    }

    /**
     * Clamps at zero, so a finished timer keeps showing 0'' each second until stopRun.
     */
    private void ComputeTime(){
        msecond--;
        if(msecond<0){
            msecond=0;
        }
    }

    public boolean isRun() {
        return run ;
    }

    public void beginRun(){
        run = true ;
        run() ;
    }

    public void stopRun(){
        run = false ;
    }


    @Override
    public void run() {

        if(run){
            ComputeTime() ;
            // For example, 125 gives jf 2 and mc 5, shown as 2'5''; counts under 60 show seconds
            // only.
            int jf = msecond / 60 ;
            int mc = msecond % 60 ;

            if(msecond<60){
                this.setText(msecond+"''");
            }else if(msecond<=0){
                this.setText("''");
            }else {
                this.setText(jf+"'"+mc+"''");
            }

            postDelayed(this, 1000) ;
        }
        else{
            removeCallbacks(this) ;
        }
    }

}
