/*
 * Abstract base for the app's activities: subclasses implement finId() and action(), which
 * onResume runs once per instance on the first resume. It offers navigation helpers that nest a
 * caller Bundle under Key.INTENT_KEY (read back by getIn()). They can also pass a transition name
 * under Key.EXTRA_TRANSITION for AnimationEvent to turn into a window enter transition. A nonzero
 * key selects startActivityForResult with that request code. Scene, scale-up and
 * finishAfterTransition animations are used only from LOLLIPOP_MR1 up, and older devices get plain
 * starts and finish(). A shared back menu maps the home button to Finish().
 */
package com.meltavan.xdteacher.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavan.xdteacher.R;

import java.util.ArrayList;

/*
* 基类
* */
public abstract class MyActivity extends AppCompatActivity {
    public ImageView empty_image;
    /**
     * The flag is per instance, so an activity that the system recreates runs finId() and action()
     * again.
     */
    public boolean one = true;/*标记是否已运行 finId() 与 action()*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    public TextView search_text;/*查找按钮*/
    public EditText search_edit;/*查找输入框*/
    public void setToast(Activity activity,String text){
        Toast.makeText(activity,text,Toast.LENGTH_SHORT).show();
    }
    /**
     * 显示进度来代替 View
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    public static void showProgress(final Activity activity, final boolean show, final View mProgressView, final View mLoginFormView) {
        // 在 Honeycomb MR2 之后有一个很简单的方式实现上述效果
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            // Swaps two views. With show true, the form fades to alpha 0 and goes GONE while the
            // progress view fades to 1 and becomes VISIBLE, and false reverses this. A null view
            // is simply skipped.
            int shortAnimTime = activity.getResources().getInteger(android.R.integer.config_shortAnimTime);
            if (mLoginFormView != null){
                // Visibility is set before the animation starts and again in onAnimationEnd, so
                // the view finishes in the state that matches show.
                mLoginFormView.setVisibility(show ? View.GONE : View.VISIBLE);
                mLoginFormView.animate().setDuration(shortAnimTime).alpha(show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mLoginFormView.setVisibility(show ? View.GONE : View.VISIBLE);
                    }
                });
            }
            if (mProgressView != null) {
                mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
                mProgressView.animate().setDuration(shortAnimTime).alpha(show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
                    }
                });
            }
            // 和 Honeycomb MR2 之前一样，不使用动画
        } else {
            // 切换进度显示控件
            if (mLoginFormView != null)
                mLoginFormView.setVisibility(show ? View.GONE : View.VISIBLE);
            // Below HONEYCOMB_MR2 only visibility changes and alpha is left untouched.
            if (mProgressView != null)
                mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.back, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            case android.R.id.home:
                // Finish() runs first. The super call still follows and its return value is passed
                // back.
                Finish();
                break;
            default:break;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * activity 动画
     *
     * @param activity
     */
    public void AnimationEvent(Activity activity) {
        // The transition name is read from the given activity's intent but applied to this
        // activity's window. A missing or unknown name leaves the window's default enter
        // transition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            String v = activity.getIntent().getStringExtra(Key.EXTRA_TRANSITION);
            if (v != null) {
                switch (v) {
                    case Key.TRANSITION_SLIDE_RIGHT:
                        Transition transitionSlideRight = TransitionInflater.from(activity).inflateTransition(R.transition.slide_right);
                        getWindow().setEnterTransition(transitionSlideRight);
                        break;
                    case Key.TRANSITION_SLIDE_BOTTOM:
                        Transition transitionSlideBottom = TransitionInflater.from(activity).inflateTransition(R.transition.slide_bottom);
                        getWindow().setEnterTransition(transitionSlideBottom);
                        break;
                    case Key.TRANSITION_FADE_FAST:
                        Transition transitionFadeFast = TransitionInflater.from(activity).inflateTransition(R.transition.fade_fast);
                        getWindow().setEnterTransition(transitionFadeFast);
                        break;
                    case Key.TRANSITION_FADE_SLOW:
                        Transition transitionFadeSlow = TransitionInflater.from(activity).inflateTransition(R.transition.fade_slow);
                        getWindow().setEnterTransition(transitionFadeSlow);
                        break;
                    case Key.TRANSITION_EXPLODE:
                        Transition transitionExplode = TransitionInflater.from(activity).inflateTransition(R.transition.explode);
                        getWindow().setEnterTransition(transitionExplode);
                        break;
                    case Key.TRANSITION_EXPLODE_BOUNCE:
                        Transition transitionExplodeBounce = TransitionInflater.from(activity).inflateTransition(R.transition.explode_bounce);
                        getWindow().setEnterTransition(transitionExplodeBounce);
                        break;
                }
            }
        }
    }
    /*跳转到新的Activity，并把Transition名称传给新的Activity；
    int key传 0；就直接调用 startActivity 传输一个并不需要返回值
    否则调用 startActivityForResult(...,key) 需要的返回值就是key
    * */
    public void setIntent(Activity activity,Class newClass,Bundle bundle,String Transition,int key){
        // The whole caller bundle becomes one extra under INTENT_KEY, so the target must read it
        // with getIn() and not from its top-level extras.
        Intent in = new Intent(activity, newClass);
        if(bundle != null) in.putExtra(Key.INTENT_KEY, bundle);
        if(Transition != null) in.putExtra(Key.EXTRA_TRANSITION,Transition);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1){
            // Scene transition options with no shared elements. The launch goes through the
            // activity parameter, not this.
            ActivityOptions optionsCompat = ActivityOptions.makeSceneTransitionAnimation(activity);
            // Key 0 means no result is expected. Any other value, for example 5, comes back as
            // requestCode 5 in the caller's onActivityResult.
            if(key != 0 ){
                activity.startActivityForResult(in,key,optionsCompat.toBundle());
            }else{
                activity.startActivity(in,optionsCompat.toBundle());
            }
        }else{
            if(key != 0 ){
                activity.startActivityForResult(in,key);
            }else{
                activity.startActivity(in);
            }
        }
    }
    /*不带Transition*/
    public void setIntent(Activity activity,Class newClass,Bundle bundle,int key){
        // The activity parameter only serves as the Intent context. The launch is made by this
        // activity, with no transition name and no options bundle.
        Intent in = new Intent(activity, newClass);
        if(bundle != null) in.putExtra(Key.INTENT_KEY, bundle);
        if(key != 0 ){
            startActivityForResult(in,key);
        }else{
            startActivity(in);
        }
    }
    /*获取前面activity的Bundle值*/
    public Bundle getIn(){
        // Returns null when the starting intent carried no bundle under INTENT_KEY.
        return getIntent().getBundleExtra(Key.INTENT_KEY);
    }
    /*跳转到新的Activity，这个Activity不会关闭
        * int key传 0；就直接调用 startActivity 传输一个并不需要返回值
        * 否则调用 startActivityForResult(...,key) 需要的返回值就是key*/
    public void ItemOnClick(Activity activity, Class newClass, View view, Bundle bundle, int key){
        Intent in = new Intent(activity, newClass);
        /*传参数*/
        if(bundle != null) in.putExtra(Key.INTENT_KEY,bundle);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1){
            // The new activity scales up from the centre of view, starting at zero size. On
            // LOLLIPOP_MR1 and above, view must be non-null because its size is read.
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeScaleUpAnimation(view,
                    view.getWidth() / 2, view.getHeight() / 2, 0, 0);
            if(key != 0){
                startActivityForResult(in,key,optionsCompat.toBundle());
            }else {
                startActivity(in,optionsCompat.toBundle());
            }
        }else{
            if(key != 0){
                startActivityForResult(in,key);
            }else {
                startActivity(in);
            }
        }
    }
    /*ViewId 为开始时从底部升起的 View 的 id 列表*/
    public void ViewStartUp(ArrayList<Integer> ViewId){
        // All listed ids become targets of one bottom Slide. A null or empty list changes nothing,
        // and this replaces any enter transition set earlier, for example by AnimationEvent, so
        // whichever is called last wins.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1){
            if(ViewId != null && ViewId.size() != 0){
                Slide slideBottom = new Slide(Gravity.BOTTOM);
                for(int i = 0;i < ViewId.size();i++){
                    slideBottom.addTarget(ViewId.get(i));
                }
                getWindow().setEnterTransition(slideBottom);
            }
        }
    }
    /*finish 这个Activity，同时兼容老版本与LOLLIPOP_MR1及以上版本的返回动画，结果就如同 finish();*/
    public void Finish(){
        // Below LOLLIPOP_MR1 this is plain finish(). Otherwise the exit plays the reverse of the
        // enter transition first.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1){
            finish();
        }else{
            finishAfterTransition();
        }
    }
    /**
     * Both run from onResume, finId() before action(), so action() can rely on views found in
     * finId().
     */
    public abstract void finId();  /*给Activity里面的 View 控件赋值*/
    public abstract void action(); /*对 View 控件进行事件监听*/
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /*onResume的时候判断是需要运行 */
    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the calls, so a later resume, such as returning from another
        // activity, does not repeat them.
        if(one){
            one = false;
            finId();
            action();
        }
    }
}
