/*
 * Runs the opening screen. On a first launch (preference "frist" not 1) it picks the language from
 * the device locale, shows a privacy dialog whose decline button closes the activity, and plays a
 * tap-driven sequence of welcome images and captions made of height animations. On later launches
 * it goes straight to expanding rl_last. The intro leads to initPermission, which asks for storage
 * access and opens DevicesListActivity whatever the answer. onCreate must bind views and run
 * initview, which creates the shared ValueAnimator fields, before setAnimator starts them;
 * listeners find a step's end by comparing the animated height with App.he or 0.
 */
package com.md.aromatherapymachine;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.md.base.App;
import com.md.base.BaseActivity;
import com.md.utils.ActivityUtils;
import com.md.utils.ChangeLanguageUtils;
import com.md.utils.CustomXieyiBaseDialog;
import com.md.utils.PreferencesUtils;
import com.md.utils.SetTTF;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static com.md.utils.ChangeLanguageUtils.CHANGE_LANGUAGE_CHINA;
import static com.md.utils.ChangeLanguageUtils.CHANGE_LANGUAGE_ENGLISH;

public class QdActivity extends BaseActivity {

    /**
     * The 24 s-fields are filled by QdActivity$$ViewBinder during ButterKnife.bind and get the
     * bold.TTF font in initview.
     */
    @Bind(R.id.s1)
    TextView s1;
    @Bind(R.id.s3)
    TextView s3;
    @Bind(R.id.s2)
    TextView s2;
    @Bind(R.id.s4)
    TextView s4;
    @Bind(R.id.s5)
    TextView s5;
    @Bind(R.id.s6)
    TextView s6;
    @Bind(R.id.s7)
    TextView s7;
    @Bind(R.id.s8)
    TextView s8;
    @Bind(R.id.s9)
    TextView s9;
    @Bind(R.id.s10)
    TextView s10;
    @Bind(R.id.s11)
    TextView s11;
    @Bind(R.id.s12)
    TextView s12;
    @Bind(R.id.s13)
    TextView s13;
    @Bind(R.id.s14)
    TextView s14;
    @Bind(R.id.s15)
    TextView s15;
    @Bind(R.id.s16)
    TextView s16;
    @Bind(R.id.s17)
    TextView s17;
    @Bind(R.id.s18)
    TextView s18;
    @Bind(R.id.s19)
    TextView s19;
    @Bind(R.id.s20)
    TextView s20;
    @Bind(R.id.s21)
    TextView s21;
    @Bind(R.id.s22)
    TextView s22;
    @Bind(R.id.s23)
    TextView s23;
    @Bind(R.id.s24)
    TextView s24;
    /**
     * Looked up with findViewById in initview. rl_last comes from R.id.rl_frist2, and rl
     * (R.id.imageview2) is the container whose height the image animators drive.
     */
    RelativeLayout rl_frist, rl_last, rl_zm;
    ImageView imageView;
    RelativeLayout rl;
    TextView textView;
    CustomXieyiBaseDialog dialog;
    int tbj = 0;//判断是否点了弹窗下面按钮

    /**
     * Copied from App.he in initview. The animator ranges use it, and the listeners compare their
     * values with App.he, so the two must agree.
     */
    private int height;
    /**
     * Each animator below is created once in initview with fixed start and end values. Calling
     * start again replays the same range, and update listeners added later pile up unless
     * removeAllUpdateListeners runs first.
     */
    private ValueAnimator fristHeightAnimator; // rl_frist从全屏收缩到一半大小的动画
    private ValueAnimator zmExpandAnimator; // rl_zm从一半大小伸展到全屏的动画
    private ValueAnimator zmHalfAnimator; // rl_zm变为全屏一半大小的动画
    private ValueAnimator imageCollapseAnimator; // imageView收起的动画
    private ValueAnimator imageCollapseSecondAnimator; // imageView第二次收起的动画
    private ValueAnimator imageScaleAnimator; // imageView的RelativeLayout高度收缩到0的动画
    private ValueAnimator lastExpandAnimator; // rl_last从0伸展到全屏的动画
    private ValueAnimator textViewHalfAnimator; // textView从一半大小伸展到全屏的动画
    private ValueAnimator textViewThirdAnimator; // textView从0伸展到全屏的动画
    private ValueAnimator imageRevealAnimator; // imageView的RelativeLayout从全屏收缩到0的动画
    private ValueAnimator textViewFullAnimator; // textView变为全屏大小的动画

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qd);
        // Binding must precede initview, whose font calls use the s-fields. initview must precede
        // setAnimator, which starts animators that initview creates; swapping either pair hits
        // null fields.
        ButterKnife.bind(this);
        changeLauguage();

        initview();

        //不是第一次登录时，先滚动到权限界面，然后隐藏临时界面
        setAnimator();
        //第一次弹窗隐私界面
        if (PreferencesUtils.getInt(baseContext, "frist") != 1){
            // Shown while "frist" is not 1, at the same time as the intro animations that
            // setAnimator started. Cancel and outside taps are turned off below, so the user must
            // press a button: doWork closes this activity, okWork changes nothing, and contentWork
            // opens AgreementActivity with the tapped item's number in the "type" extra.
            dialog = new CustomXieyiBaseDialog(baseContext, new CustomXieyiBaseDialog.dCallBack() {
                @Override
                public void doWork() {
                    finish();
                }

                @Override
                public void okWork() {
                    //同意
                }

                @Override
                public void contentWork(int i) {
                    tbj = 1;
                    Intent intent = new Intent(baseContext, AgreementActivity.class);
                    intent.putExtra("type", i);
                    startActivity(intent);
                }
            });
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * Chooses the intro by the "frist" preference. With App.he = 1920 on a first launch, rl_frist
     * shrinks from 1920 to 960 while rl_zm grows from 0 to 960, both over 700 ms, splitting the
     * screen between them.
     */
    private void setAnimator() {
        if (PreferencesUtils.getInt(baseContext, "frist") != 1){
            // The height passed here (he/2 - 50, e.g. 910 for 1920) holds only until
            // zmHalfAnimator's first frame sets rl_zm's height from 0 upward. The other argument,
            // App.wid, is not touched by the animator.
            setLayout(rl_zm, (App.he / 2)-50,App.wid);
            rl_zm.setVisibility(View.VISIBLE);

            //使用 ValueAnimator 或者 ObjectAnimator 来实现动画
            fristHeightAnimator.addUpdateListener(animation -> {
                int value = (int) animation.getAnimatedValue();
                // 更新 RelativeLayout 的高度或者其他属性
                // 设置 RelativeLayout 的高度或者其他属性
                rl_frist.getLayoutParams().height = value;
                rl_frist.requestLayout();
            });
            fristHeightAnimator.setDuration(700); // 设置动画持续时间
            fristHeightAnimator.start(); // 开始动画

            zmHalfAnimator.addUpdateListener(animation -> {
                int value = (int) animation.getAnimatedValue();
                // 更新 RelativeLayout 的高度或者其他属性
                // 设置 RelativeLayout 的高度或者其他属性
                rl_zm.getLayoutParams().height = value;
                rl_zm.requestLayout();
            });
            zmHalfAnimator.setDuration(700); // 设置动画持续时间
            zmHalfAnimator.start(); // 开始动画
        }else{
            // Returning users skip the welcome images, whose tap listener initview only sets on a
            // first launch. rl_last then expands and leads on to initPermission.
            imageView.setVisibility(View.GONE);
            rl_frist.setVisibility(View.GONE);
            rl_last.setVisibility(View.VISIBLE);
            //手动滚动
            expandLast();
        }
    }


    /**
     * Looks up the views, fills res, registers taps and builds every height animator once. Later
     * calls set their listeners, replacing those of an earlier step, and start them.
     */
    private void initview() {
        // These references must be set before any animator listener runs. rl_frist and rl_zm also
        // get click handlers from the view binder, apart from these lookups.
        rl_frist = findViewById(R.id.rl_frist);
        rl_last = findViewById(R.id.rl_frist2);
        rl_zm = findViewById(R.id.rl_zm);
        imageView = findViewById(R.id.imageview);
        rl = findViewById(R.id.imageview2);
        textView = findViewById(R.id.textView);
        // The order matters because shows(step) uses res.get(step): step 0 shows my2, 1 my3, 2 my1
        // and 3 my4. A step of 4 or more never calls res.get.
        res.add(R.mipmap.my2);
        res.add(R.mipmap.my3);
        res.add(R.mipmap.my1);
        res.add(R.mipmap.my4);
        if (PreferencesUtils.getInt(baseContext, "frist") != 1){
            // Each tap that passes ActivityUtils.isFastClick5(300) advances current by one and
            // plays that step.
            imageView.setOnClickListener(v -> {
                if (ActivityUtils.isFastClick5(300)) {
                    current++;
                    showImg(current);
                }
            });
        imageView.setLongClickable(true);
        }
        height = App.he;

        // All ranges are fixed here from App.he. A listener that tests value == App.he for a
        // growing animation matches on the last frame, because ofInt ends exactly on its end
        // value.
        zmExpandAnimator = ValueAnimator.ofInt(height / 2, App.he); // 设置动画的起始和结束值，从 1/2 屏幕高度到整个屏幕高度
        zmHalfAnimator = ValueAnimator.ofInt(0, App.he /2); // 设置动画的起始和结束值，从 0 到 1/2 屏幕高度
        fristHeightAnimator = ValueAnimator.ofInt(height, App.he/2); // 设置动画的起始和结束值，从全屏高度到 1/2 屏幕高度
        imageCollapseAnimator = ValueAnimator.ofInt(height, 0); // 设置动画的起始和结束值，从全屏高度到 0
        imageCollapseSecondAnimator = ValueAnimator.ofInt(height, 0); // 设置动画的起始和结束值，从全屏高度到 0
        imageScaleAnimator = ValueAnimator.ofInt(height, 0); // 设置动画的起始和结束值，从当前高度到 0
        lastExpandAnimator = ValueAnimator.ofInt(0, height); // 设置动画的起始和结束值，从 0 到全屏高度
        imageRevealAnimator = ValueAnimator.ofInt(height, 0); // 设置动画的起始和结束值，从全屏高度到 0
        textViewHalfAnimator = ValueAnimator.ofInt(height / 2, height); // 设置动画的起始和结束值，从 1/2 屏幕高度到全屏高度
        textViewThirdAnimator = ValueAnimator.ofInt(0, height); // 设置动画的起始和结束值，从 0 到全屏高度
        textViewFullAnimator = ValueAnimator.ofInt(0, height); // 设置动画的起始和结束值，从 0 到整个屏幕高度
        // Needs the s-fields already bound, which ButterKnife.bind in onCreate does.
        SetTTF.setbold(baseContext,textView);
        SetTTF.setttf(baseContext,s1,"bold.TTF");
        SetTTF.setttf(baseContext,s2,"bold.TTF");
        SetTTF.setttf(baseContext,s3,"bold.TTF");
        SetTTF.setttf(baseContext,s4,"bold.TTF");
        SetTTF.setttf(baseContext,s5,"bold.TTF");
        SetTTF.setttf(baseContext,s6,"bold.TTF");
        SetTTF.setttf(baseContext,s7,"bold.TTF");
        SetTTF.setttf(baseContext,s8,"bold.TTF");
        SetTTF.setttf(baseContext,s9,"bold.TTF");
        SetTTF.setttf(baseContext,s10,"bold.TTF");
        SetTTF.setttf(baseContext,s11,"bold.TTF");
        SetTTF.setttf(baseContext,s12,"bold.TTF");
        SetTTF.setttf(baseContext,s13,"bold.TTF");
        SetTTF.setttf(baseContext,s14,"bold.TTF");
        SetTTF.setttf(baseContext,s15,"bold.TTF");
        SetTTF.setttf(baseContext,s16,"bold.TTF");
        SetTTF.setttf(baseContext,s17,"bold.TTF");
        SetTTF.setttf(baseContext,s18,"bold.TTF");
        SetTTF.setttf(baseContext,s19,"bold.TTF");
        SetTTF.setttf(baseContext,s20,"bold.TTF");
        SetTTF.setttf(baseContext,s21,"bold.TTF");
        SetTTF.setttf(baseContext,s22,"bold.TTF");
        SetTTF.setttf(baseContext,s23,"bold.TTF");
        SetTTF.setttf(baseContext,s24,"bold.TTF");
        // textView starts at half the screen, the start value of textViewHalfAnimator (960 of
        // 1920).
        setLayout(textView,App.he/2,App.wid);
        // A tap on the expanded rl_last also requests permissions, gated by
        // ActivityUtils.isFastClick5(1000).
        rl_last.setOnClickListener(new View.OnClickListener(){



            @Override
            public void onClick(View view) {
                if (ActivityUtils.isFastClick5(1000)){
                    initPermission();
                }
            }
        });
    }

    //设置默认为英语
    private void changeLauguage() {
        // On a first launch the language follows the device: a locale language of "zh" (for
        // example zh-CN or zh-TW) selects Chinese, and any other selects English. Later launches
        // read the stored "languare" value, with English as the default.
        if(1!=PreferencesUtils.getInt(App.mInstance, "frist")) {//如果是第一次登录
            String language = Locale.getDefault().getLanguage().toLowerCase();

            if ("zh".equals(language)) {
                App.curlanguage = CHANGE_LANGUAGE_CHINA;
                PreferencesUtils.getInt(baseContext, "languare", CHANGE_LANGUAGE_CHINA);
            } else {
                App.curlanguage = CHANGE_LANGUAGE_ENGLISH;
                PreferencesUtils.getInt(baseContext, "languare", CHANGE_LANGUAGE_ENGLISH);
            }
        }else{
            App.curlanguage = PreferencesUtils.getInt(baseContext, "languare", CHANGE_LANGUAGE_ENGLISH);
        }
        ChangeLanguageUtils.changeLanguage(baseContext,App.curlanguage);
    }

    /**
     * Index of the welcome step. It starts at 0, the step onViewClicked shows, and rises by one
     * per accepted image tap. Nothing resets it, so steps run 0, 1, 2, 3, then 4 and above.
     */
    int current = 0;


    /**
     * Wired to rl_frist and rl_zm through QdActivity$$ViewBinder. Both ids run the same sequence.
     * rl_zm grows from half to full height in 300 ms. Then rl shrinks from full height over 300 ms
     * while step 0 begins.
     */
    @OnClick({R.id.rl_frist, R.id.rl_zm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_frist:
            case R.id.rl_zm:
                textView.setVisibility(View.GONE);
                // Clearing first keeps repeated taps from stacking listeners, which would run the
                // nested reveal once per tap.
                zmExpandAnimator.removeAllUpdateListeners();
                zmExpandAnimator.addUpdateListener(animation -> {
                    int value = (int) animation.getAnimatedValue();
                    // 更新 RelativeLayout 的高度或者其他属性
                    // 设置 RelativeLayout 的高度或者其他属性
                    rl_zm.getLayoutParams().height = value;
                    rl_zm.requestLayout();
                    // value equals App.he only on the last frame, so the reveal begins once rl_zm
                    // covers the screen.
                    if (value==App.he){
                        initSystemBar();
                        imageRevealAnimator.removeAllUpdateListeners();
                        imageRevealAnimator.addUpdateListener(animation3 -> {
                            int value3 = (int) animation3.getAnimatedValue();
                            // 更新 RelativeLayout 的高度或者其他属性
                            // 设置 RelativeLayout 的高度或者其他属性
                            rl.getLayoutParams().height = value3;
                            rl.requestLayout();
                            // App.he is the start value of imageRevealAnimator. This branch
                            // therefore runs on its first frame, as rl begins to shrink, not when
                            // rl reaches 0. Step 0 starts while rl_zm and rl_frist are hidden.
                            if (value3==App.he){
                                shows(0);
                                rl_zm.setVisibility(View.GONE);
                                rl_frist.setVisibility(View.GONE);
                            }

                        });
                        imageRevealAnimator.setDuration(300); // 设置动画持续时间
                        imageRevealAnimator.start(); // 开始动画
                    }
                });
                zmExpandAnimator.setDuration(300); // 设置动画持续时间
                zmExpandAnimator.start(); // 开始动画
                break;
        }
    }

    //文字动画

    public void showImg(int step) {
            // Picks the caption animation by step. Steps up to 2 grow textView from half to full
            // height, 3 grows it from 0 to full, and 4 and above use textViewFullAnimator, also
            // from 0. Each branch ends by hiding textView, setting its height back to half and
            // calling shows.
            if (step<=2){
                textView.setVisibility(View.VISIBLE);
                textViewHalfAnimator.removeAllUpdateListeners();
                textViewHalfAnimator.addUpdateListener(animation -> {
                    int value = (int) animation.getAnimatedValue();
                    // 更新 RelativeLayout 的高度或者其他属性
                    // 设置 RelativeLayout 的高度或者其他属性
                    textView.getLayoutParams().height = value;
                    textView.requestLayout();
                    if (value==App.he){
                        Log.i("香薰机",value+"");
                        textView.setVisibility(View.GONE);
                        // Height goes back to half for the next step. shows receives the field
                        // current, which can have moved on from step.
                        textView.getLayoutParams().height = value / 2;
                        //图片放大
                        shows(this.current);
                    }

                });
                textViewHalfAnimator.setDuration(300); // 设置动画持续时间
                textViewHalfAnimator.start(); // 开始动画
            }else if (step==3){
                textView.setVisibility(View.VISIBLE);
                // Old listeners are not removed here. current only increases, so taps reach this
                // branch once and one listener is present.
                textViewThirdAnimator.addUpdateListener(animation -> {
                    int value = (int) animation.getAnimatedValue();
                    // 更新 RelativeLayout 的高度或者其他属性
                    // 设置 RelativeLayout 的高度或者其他属性
                    textView.getLayoutParams().height = value;
                    textView.requestLayout();
                    if (value==App.he){
                        Log.i("香薰机",value+"");
                        textView.setVisibility(View.GONE);
                        textView.getLayoutParams().height = value / 2;
                        //图片放大
                        shows(this.current);
                    }

                });
                textViewThirdAnimator.setDuration(400); // 设置动画持续时间
                textViewThirdAnimator.start(); // 开始动画
            }else{
                // This branch does not make textView visible. When it finishes, shows(current)
                // with current at 4 or more goes to initPermission.
                textViewFullAnimator.removeAllUpdateListeners();
                textViewFullAnimator.addUpdateListener(animation -> {
                    int value = (int) animation.getAnimatedValue();
                    // 更新 RelativeLayout 的高度或者其他属性
                    // 设置 RelativeLayout 的高度或者其他属性
                    textView.getLayoutParams().height = value;
                    textView.requestLayout();
                    if (value==App.he){
                        Log.i("香薰机",value+"");
                        textView.setVisibility(View.GONE);
                        textView.getLayoutParams().height = value / 2;
                        //图片放大
                        shows(this.current);
                    }

                });
                textViewFullAnimator.setDuration(300); // 设置动画持续时间
                textViewFullAnimator.start(); // 开始动画
            }

    }

    /**
     * Shows the welcome image for step and collapses rl. Steps 0 and 1 collapse and then bring
     * textView back with a slide. Step 2 collapses and clears the caption. Step 3 collapses and
     * switches to rl_last, and step 4 or more skips the images and requests permissions.
     */
    public void shows(int step) {
        Log.i("跳转",step+"");
        if (step >= 4) {
                initPermission();
        }else if (step == 3) {
                rl.setVisibility(View.VISIBLE);
                ScaleAnimation scaleAnimation2 = (ScaleAnimation) AnimationUtils.loadAnimation(this, R.anim.scale2);
                imageView.startAnimation(scaleAnimation2);
                textView.setVisibility(View.GONE);
                // res.get(3) is my4, the last image.
                imageView.setImageResource(res.get(step));

                imageScaleAnimator.addUpdateListener(animation -> {
                    int value = (int) animation.getAnimatedValue();
                    // 更新 RelativeLayout 的高度或者其他属性
                    rl.getLayoutParams().height = value;
                    rl.requestLayout();
                    // value is 0 only on the last frame. The 300 ms pause runs on a new thread
                    // because this listener runs on the UI thread, which sleep would block; the
                    // view changes go back through runOnUiThread. An interrupted sleep is printed,
                    // and the switch still happens.
                    if (value == 0) {
                        // 缩小到最小时，稍等后切换到最后的界面
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                try {
                                    sleep(300);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                runOnUiThread(() -> {
                                    imageView.setVisibility(View.GONE);
                                    rl_last.setVisibility(View.VISIBLE);
                                    expandLast();
                                });
                            }
                        }.start();
                    }
                });
                imageScaleAnimator.setDuration(600); // 设置动画持续时间
                imageScaleAnimator.start(); // 开始动画
            } else if (step == 2) {
                rl.setVisibility(View.VISIBLE);
                ScaleAnimation scaleAnimation2 = (ScaleAnimation) AnimationUtils.loadAnimation(this, R.anim.scale2);
                imageView.startAnimation(scaleAnimation2);
                textView.setVisibility(View.GONE);
                imageView.setImageResource(res.get(step));
                imageCollapseSecondAnimator.addUpdateListener(animation -> {
                    int value = (int) animation.getAnimatedValue();
                    // 更新 RelativeLayout 的高度或者其他属性
                    rl.getLayoutParams().height = value;
                    rl.requestLayout();
                    // textView ends with empty text and height 0, and textViewThirdAnimator grows
                    // it from 0 at step 3.
                    if (value == 0) {
                        rl.setVisibility(View.GONE);
                        textView.setText("");
                        textView.getLayoutParams().height = 0;
                    }
                });
                imageCollapseSecondAnimator.setDuration(600); // 设置动画持续时间
                imageCollapseSecondAnimator.start(); // 开始动画
            } else {
                // Only steps 0 and 1 reach this branch. The caption is set while textView is
                // hidden and appears after the collapse below.
                switch (step) {
                    case 0:
                        textView.setText(getString(R.string.wel_1));
                        break;
                    case 1:
                        textView.setText(getString(R.string.wel_2));
                        break;
                }
                rl.setVisibility(View.VISIBLE);
                ScaleAnimation scaleAnimation2 = (ScaleAnimation) AnimationUtils.loadAnimation(this, R.anim.scale2);
                imageView.startAnimation(scaleAnimation2);
                textView.setVisibility(View.GONE);
                imageView.setImageResource(res.get(step));
                imageCollapseAnimator.removeAllUpdateListeners();
                imageCollapseAnimator.addUpdateListener(animation -> {
                    int value = (int) animation.getAnimatedValue();
                    // 更新 RelativeLayout 的高度或者其他属性
                    rl.getLayoutParams().height = value;
                    rl.requestLayout();
                    // Once rl has collapsed, the image gets the scale animation and textView
                    // slides up. TranslateAnimation moves it in y from 1000 pixels below its place
                    // to 0 over 300 ms, slowing down as it goes.
                    if (value == 0) {
                        rl.setVisibility(View.GONE);
                        textView.setVisibility(View.VISIBLE);
                        ScaleAnimation scaleAnimation1 = (ScaleAnimation) AnimationUtils.loadAnimation(this, R.anim.scale);
                        imageView.startAnimation(scaleAnimation1);
                        scaleAnimation1.startNow();
                        TranslateAnimation mHiddenAction = new TranslateAnimation(
                                0.0f, 0.0f,
                                1000.0f, 0.0f);
                        mHiddenAction.setDuration(300);
                        mHiddenAction.setInterpolator(new DecelerateInterpolator());
                        textView.startAnimation(mHiddenAction);
                        mHiddenAction.startNow();
                    }
                });
                imageCollapseAnimator.setDuration(600); // 设置动画持续时间
                imageCollapseAnimator.start(); // 开始动画


        }

    }

    /**
     * Grows rl_last from 0 to App.he over 650 ms (0 to 1920, say). Then, after a 410 ms pause, it
     * calls initPermission if ActivityUtils.isFastClicks() allows it. It is reached from
     * setAnimator on later launches and from shows(3) on a first launch; each call adds one more
     * listener, since none are cleared.
     */
    final void expandLast() {
        lastExpandAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            // 更新 RelativeLayout 的高度或者其他属性
            rl_last.getLayoutParams().height = value;
            rl_last.requestLayout();
            if (value==App.he){
                // 展开完成后稍等，再申请权限并进入设备列表
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            sleep(410);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        runOnUiThread(() -> {
                            if(ActivityUtils.isFastClicks()) {
                                initPermission();
                            }
                        });
                    }
                }.start();

            }

        });
        lastExpandAnimator.setDuration(650); // 设置动画持续时间
        lastExpandAnimator.start(); // 开始动画
    }

    ArrayList<Integer> res = new ArrayList<>();

    //申请存储权限，无论结果如何都进入设备列表
    final void initPermission(){
        // Reached from rl_last taps, from expandLast and from shows with a step of 4 or more; each
        // call starts a new request.
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);

      // Neither callback reads its arguments. Each posts the switch to DevicesListActivity 200 ms
      // later through a new Handler on the callback's thread, then finishes this activity.
      XXPermissions.with(this)
                .permission(permissions)
                .request(new OnPermission() {

                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        new Handler().postDelayed(() ->{
                            startActivity(new Intent(baseContext, DevicesListActivity.class));
                            finish();
                        },200);
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                        new Handler().postDelayed(() -> {
                            startActivity(new Intent(baseContext, DevicesListActivity.class));
                            finish();
                        },200);

                    }
                });
    }

}
