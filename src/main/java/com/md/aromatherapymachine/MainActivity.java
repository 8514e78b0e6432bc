/*
 * Runs the main control screen for a device reached through DevicesListActivity. The screen has a
 * light, up to four panels with levels 0–4 and a countdown, plus tabs that list saved modes and
 * schedules. A click changes the fields light, color, con1–con4, oil1–oil4, brightness and mode,
 * then a delayed sendAll builds a frame from them with GetCommand_FF and sends it. Device replies
 * come in through the listener set in initlist: code 10 sets the panel count and battery, code 32
 * fills the static time strings, and FF overwrites the fields and redraws through setLevl and
 * setTime. The static mainBeancu holds a snapshot of the state, which mainSwitchoff saves,
 * mainSwitchon restores and clrearmain wipes. Three Handlers poll: one for the code-10 reply, one
 * for due schedules, and one that resends state every 70 s.
 */
package com.md.aromatherapymachine;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.md.Bean.EventBean;
import com.md.Bean.MainBean;
import com.md.Bean.ModeBean;
import com.md.Bean.TimeListBean;
import com.md.View.CircleImageView;
import com.md.adapter.ModeAdapter;
import com.md.adapter.TimeAdapter;
import com.md.base.BaseActivity;
import com.md.utils.ActivityUtils;
import com.md.utils.DataConvert;
import com.md.utils.DataUtils;
import com.md.utils.GetEEData;
import com.md.utils.IBlueConnStatusListener;
import com.md.utils.MainViewUtils;
import com.md.utils.PreferencesUtils;
import com.md.utils.SetTTF;
import com.md.utils.TimeCountUtils;
import com.md.utils.command.GetCommand;
import com.md.utils.command.GetCommand_EE;
import com.md.utils.command.GetCommand_FF;
import com.md.utils.command.ParseCommand_10;
import com.md.utils.command.ParseCommand_10time;
import com.md.utils.command.ParseCommand_FF;
import com.vise.baseble.utils.HexUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Helpers used here without a qualifier are inherited from BaseActivity: baseContext, changeTitle,
 * toastMessage, getlevl, dateToMillis, getCode, getData, setjxTime, cb_main and the title images.
 * Most fields are package-private or public static, so other screens and DataUtils.mainactivity
 * can read and write this instance's state directly.
 */
public class MainActivity extends BaseActivity {


    /**
     * Containers for panels 1–4. initNumber shows only the first DataUtils.NUMBER of them, and
     * each container is also a click target that steps its panel's level.
     */
    @Bind(R.id.ll_con1)
    RelativeLayout ll_con1;
    @Bind(R.id.ll_con2)
    RelativeLayout ll_con2;
    @Bind(R.id.ll_con3)
    RelativeLayout ll_con3;
    @Bind(R.id.ll_con4)
    RelativeLayout ll_con4;

    /**
     * Light tile. Its background and text show on or off, and clicking it toggles the light field.
     */
    @Bind(R.id.rl_main_light)
    RelativeLayout rlMainLight;
    @Bind(R.id.ll_main_time)
    RelativeLayout llMainTime;
    @Bind(R.id.ll_main_con)
    LinearLayout llMainCon;
    @Bind(R.id.tv_main_light)
    TextView tvMainLight;
    @Bind(R.id.tv_main_time)
    TextView tvMainTime;
    /**
     * Views that play the scale animations started by both showControl overloads, one per panel.
     */
    @Bind(R.id.view_con1)
    View viewCon1;
    @Bind(R.id.view_con2)
    View viewCon2;
    @Bind(R.id.view_con3)
    View viewCon3;
    @Bind(R.id.view_con4)
    View viewCon4;
    /**
     * Level labels for panels 1–4. Both showControl overloads write them, but the two overloads
     * map levels to labels differently.
     */
    @Bind(R.id.tv_lscent1)
    TextView tvLscent1;
    @Bind(R.id.tv_lscent2)
    TextView tvLscent2;
    @Bind(R.id.tv_lscent3)
    TextView tvLscent3;
    @Bind(R.id.tv_lscent4)
    TextView tvLscent4;
    /**
     * These labels are passed, together with the static time strings and the current levels, to
     * setjxTime after every level change. The field names do not match their view ids.
     */
    @Bind(R.id.tv_jxon1)
    TextView tv_g1;
    @Bind(R.id.tv_jxon2)
    TextView tv_g2;
    @Bind(R.id.tv_jxon3)
    TextView tv_g3;
    @Bind(R.id.tv_jxon4)
    TextView tv_g4;
    @Bind(R.id.tv_jxoff1)
    TextView tv_k1;
    @Bind(R.id.tv_jxoff2)
    TextView tv_k2;
    @Bind(R.id.tv_jxoff3)
    TextView tv_k3;
    @Bind(R.id.tv_jxoff4)
    TextView tv_k4;


    /**
     * Filled from each code-32 reply in initlist. They are static, so they outlive this activity.
     * While time_k1 is empty, each code-10 reply asks the device for a fresh code 32.
     */
    public static String time_k1="";
    public static String time_k2="";
    public static String time_k3="";
    public static String time_k4="";
    public static String time_g1="";
    public static String time_g2="";
    public static String time_g3="";
    public static String time_g4="";
    /**
     * Countdown text, which timeCountUtils updates while it runs. The same text goes into every FF
     * frame and becomes the runtime of a mode saved from this screen. checkMain takes non-empty
     * text to mean a countdown is still showing.
     */
    @Bind(R.id.tv_main_timecount)
    TextView tv_main_timecount;
    @Bind(R.id.tv_main_modename)
    TextView tv_main_modename;
    /**
     * Oil labels for panels 1–4. They are filled only while the matching level is 1–4 and are
     * cleared at level 0.
     */
    @Bind(R.id.tv_oil1)
    TextView tv_oil1;
    @Bind(R.id.tv_oil2)
    TextView tv_oil2;
    @Bind(R.id.tv_oil3)
    TextView tv_oil3;
    @Bind(R.id.tv_oil4)
    TextView tv_oil4;

    /**
     * Colour swatch. Its tint comes from color through the fixed three-code table or setcolor, and
     * becomes lightoff whenever the light goes off.
     */
    @Bind(R.id.img_main_color)
    CircleImageView img_main_color;
    /**
     * Builds the state frame that sendAll sends and that is captured into mingling before a colour
     * picker opens.
     */
    GetCommand_FF getCommand_ff;

    /**
     * Lighting mode from the last code-10 reply, or FE or FF when an FF reply reports those codes.
     * FF makes both light controls show nolight and do nothing. FE routes the swatch click to
     * SlectColor2Activity and makes setcolor use DataUtils.COLOR.
     */
    public static String lightmode="";
    /**
     * Set to 1 while a colour picker is open. sendAll then sends nothing and FF replies are
     * skipped, so device traffic cannot overwrite the state being edited. onResume sets it back to
     * 0.
     */
    public static int STOP;
    /**
     * Battery value parsed from the last code-10 reply. setEle maps it to an icon, and the value
     * 255 hides the icon.
     */
    public static int ele;
    /**
     * Static snapshot of the master-switch state, shared by setee, clrearmain, mainSwitchon and
     * mainSwitchoff. Its allon value is "1" while anything is on and "0" otherwise, and that value
     * is part of every frame sendAll builds.
     */
    public static MainBean mainBeancu;

    /**
     * Keeps cb_main and mainBeancu's allon value in step with light and con1–con4, so it must run
     * after any change to those fields. When all five are 0, it also stops any countdown still on
     * screen and marks the time tile off. Any exception is printed and the rest of the method is
     * skipped.
     */
    public void  checkMain(){
        try {

            if (light == 0 && con1 == 0 && con2 == 0 && con3 == 0 && con4 == 0 ) {
                cb_main.setChecked(false);
                mainBeancu.setAllon("0");

                // Runs only while countdown text is showing. This block clears the text, so later
                // calls with everything off skip it.
                if(!TextUtils.isEmpty(tv_main_timecount.getText().toString())) {
                    time = 0;
                    llMainTime.setBackgroundColor(getColor(R.color.timeoff));
                    tvMainTime.setText(getString(R.string.main_off));
                    if (timeCountUtils != null) {
                        timeCountUtils.cancel();
                        timeCountUtils = null;
                    }
                    tv_main_timecount.setText("");
                }
            } else {
                cb_main.setChecked(true);
                mainBeancu.setAllon("1");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Device name label, set in onCreate and again on each resume from DataUtils.NAME.
     */
    @Bind(R.id.tv_main_devicename)
    TextView tvMainDevicename;
    /**
     * Mode list for tab 1 and schedule list for tab 2. setUi decides which of the two is visible.
     */
    @Bind(R.id.recycle_main_pre)
    RecyclerView recycleMainPre;
    @Bind(R.id.recycle_main_sch)
    RecyclerView recycleMainSch;
    /**
     * Tab labels for positions 0, 1 and 2. MainViewUtils.setUi styles them according to the
     * selected tab.
     */
    @Bind(R.id.rb_main1)
    TextView rbMain1;
    @Bind(R.id.rb_main2)
    TextView rbMain2;

    @Bind(R.id.rb_main3)
    TextView rbMain3;
    @Bind(R.id.view1)
    View view1;
    @Bind(R.id.view2)
    View view2;
    @Bind(R.id.view3)
    View view3;

    /**
     * Current countdown, or null when none is running. setTime replaces it, and every path that
     * clears the countdown cancels it before setting it to null.
     */
    TimeCountUtils timeCountUtils;
    /**
     * Title above the panels. initNumber sets it to xiangwei for one panel and to main_scent1 for
     * two to four panels.
     */
    @Bind(R.id.tv_ma11)
    TextView tvM11;
    @Bind(R.id.tv_ma10)
    TextView tvM10;

    @Bind(R.id.tv_ma112)
    TextView tv_ma112;
    @Bind(R.id.tv_ma12)
    TextView tvM12;
    @Bind(R.id.tv_ma1)
    TextView tvMa1;
    @Bind(R.id.tv_ma2)
    TextView tvMa2;

    /**
     * Charging animation taken from img_right3's background. It is kept so that a later
     * non-charging reply or a disconnect can stop it.
     */
    private AnimationDrawable animaition;


    private final int REQUEST_COLOR = 1;//主界面点击灯光按钮进入设置界面的请求码
    private final int REQUEST_TIME = 2;//主界面点击时间按钮进入设置界面的请求码
    int light;//0 是灯光关 1是灯光开
    int time;//0 是时间关  1是时间开

    /**
     * Hex colour without a leading '#', or empty for the default tint. Three fixed codes map to
     * fixed tints, and any other code goes through setcolor.
     */
    String color="";
    /**
     * Backing lists for the two adapters. setData refills these same list objects in place, so the
     * adapters never need new lists.
     */
    ArrayList<ModeBean> modeDatas = new ArrayList<>();
    ArrayList<TimeListBean> timeDatas = new ArrayList<>();
    ModeAdapter modeAdapter;
    TimeAdapter timeAdapter;
    /**
     * Selected tab: 0 shows the controls, 1 the modes, 2 the schedules. The img_right title button
     * opens a different screen for each tab.
     */
    int position = 0;
    /**
     * Set by the first accepted FF reply, so the 70 s periodic send starts only once for each
     * activity instance.
     */
    boolean isfrist = false;
    /**
     * Hex string of the frame captured just before a colour picker opens. onResume may resend it
     * and always clears it.
     */
    private String mingling = "";
    private Handler uiHandler = new Handler();
    boolean isconnfrist = false;

    /**
     * ButterKnife.bind must come before any use of the bound views. DataUtils.NUMBER is loaded
     * from preferences before initNumber, so the panel layout matches the last known device before
     * any reply arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        changeTitle("", getString(R.string.main_back));
        getCommand_ff = new GetCommand_FF();
        // Publishes this instance through DataUtils. onDestroy clears the reference again.
        DataUtils.mainactivity = this;

        // Paired with the unregister call in onDestroy. onEventBus receives its events on the main
        // thread.
        EventBus.getDefault().register(this);

        SetTTF.setttf(baseContext, tvMainDevicename, "bold.TTF");
        tvMainDevicename.setText(DataUtils.NAME); //设备名称

        init();
        initlist();
        // -1 is the default for a missing entry, so with nothing stored DataUtils.NUMBER keeps its
        // current value.
        if(-1 != PreferencesUtils.getInt(baseContext, "NUMBER",-1)){
            DataUtils.NUMBER = PreferencesUtils.getInt(baseContext,"NUMBER",-1);
        }
        initNumber();

        // Requests FF status after 600 ms. The reply, handled in initlist, fills every control.
        if(TextUtils.isEmpty(ffmsg)) {
            new Handler().postDelayed(() -> //初始化
                    {
                        DevicesListActivity.sendMsgs(baseContext, GetCommand.getSysff());
                    }, 600);
        }
        // Font setup is posted to run after the current main-thread work, which includes the rest
        // of onCreate.
        uiHandler.post(()-> {initziti();});

        // Starts the once-per-second schedule check and the code-10 poll, in that order.
        setee();
        set10();
    }

    /**
     * Set to "ff" by every FF reply the listener receives.
     */
    public String ffmsg="";

    /**
     * Empty until a code-10 reply arrives. set10 keeps polling while it stays empty.
     */
    public String msg10="";
    /**
     * Sends the code-10 request while connected and re-arms itself every 5 s until msg10 is set.
     * For example, while connected with no reply, requests go out at 0 s, 5 s, 10 s and so on.
     * Once a reply sets msg10, the next scheduled call sends one last request and stops re-arming.
     * While disconnected it only re-arms. Removing message 0 first keeps at most one poll pending.
     */
    private void set10(){

        if(DevicesListActivity.CONNNET==1){
            DevicesListActivity.sendMsgs(baseContext, GetCommand.getSys10());
        }

        handlersend10.removeMessages(0);
        if(TextUtils.isEmpty(msg10)){
            handlersend10.sendEmptyMessageDelayed(0,5000);
        }

    }
    /**
     * Each message 0 runs set10, which decides whether to schedule another.
     */
    Handler handlersend10=new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            set10();
        }
    };

    /**
     * Hides the four panels, then shows ll_con1 up to the panel numbered NUMBER. With one panel
     * the title is xiangwei, otherwise main_scent1.
     */
    private void initNumber() {

        ll_con1.setVisibility(View.GONE);
        ll_con2.setVisibility(View.GONE);
        ll_con3.setVisibility(View.GONE);
        ll_con4.setVisibility(View.GONE);
        // Values of NUMBER other than 1–4 leave all four panels hidden and tvM10 unchanged.
        switch (DataUtils.NUMBER){
            case  1:
                ll_con1.setVisibility(View.VISIBLE);
                tvM10.setText(R.string.xiangwei);
                break;
            case  2:
                tvM10.setText(R.string.main_scent1);
                ll_con1.setVisibility(View.VISIBLE);
                ll_con2.setVisibility(View.VISIBLE);
                break;
            case  3:
                tvM10.setText(R.string.main_scent1);
                ll_con1.setVisibility(View.VISIBLE);
                ll_con2.setVisibility(View.VISIBLE);
                ll_con3.setVisibility(View.VISIBLE);
                break;
            case  4:
                tvM10.setText(R.string.main_scent1);
                ll_con1.setVisibility(View.VISIBLE);
                ll_con2.setVisibility(View.VISIBLE);
                ll_con3.setVisibility(View.VISIBLE);
                ll_con4.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Delay in seconds between schedule checks. It is 1 normally and 60 right after a schedule
     * fires.
     */
    int eetime=1;
    Handler handleree=new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            setee();
        }
    };



    /**
     * Applies the schedule returned by GetEEData when four things hold: its getZhou contains
     * DataUtils.getWeek(), it is checked, and its start time equals the current HH:mm. On a match,
     * eetime becomes 60, so the next check runs a minute later. That check resets eetime to 1 and
     * no longer matches the minute. For example, a match at 08:00:10 schedules a check for
     * 08:01:10, which resets eetime and sees 08:01 rather than 08:00. Only oils, brightness, mode
     * name and runtime change; levels stay as they are.
     */
    public void setee(){

        // Resets after a match, so checks go back to every second once the matched minute has
        // passed.
        if(eetime==60){
            eetime=1;
        }

        TimeListBean timeListBean = GetEEData.getdata(baseContext);
        if(timeListBean!=null) {
            if (timeListBean.getZhou().contains(DataUtils.getWeek())) {
                // The start time is compared as text, so it matches only if it is written exactly
                // in the HH:mm form.
                SimpleDateFormat df = new SimpleDateFormat("HH:mm");//设置日期格式
                String todaytime = df.format(new Date(System.currentTimeMillis()));// new Date()为获取当前系统时间

                if(timeListBean.getCheck()) {
                    if (timeListBean.getStarttime().equalsIgnoreCase(todaytime)) {

                        mode="00";
                        eetime=60;

                        oil1 = timeListBean.getOiltype1();
                        oil2 = timeListBean.getOiltype2();
                        oil3 = timeListBean.getOiltype3();
                        oil4 = timeListBean.getOiltype4();
                        brightness = timeListBean.getLight();
                        modename = timeListBean.getModename();


                        // Panels at level 0 or 5 get no oil label, the same rule setLevl uses.
                        if (con1 != 0 && con1 != 5) {
                            tv_oil1.setText(oil1);
                        }
                        if (con2 != 0 && con2 != 5) {
                            tv_oil2.setText(oil2);
                        }
                        if (con3 != 0 && con3 != 5) {
                            tv_oil3.setText(oil3);
                        }
                        if (con4 != 0 && con4 != 5) {
                            tv_oil4.setText(oil4);
                        }

                        // The mode name is shown only while the master switch is on.
                        if (cb_main.isChecked()) {
                            if (!TextUtils.isEmpty(modename)) {
                                tv_main_modename.setVisibility(View.VISIBLE);
                                tv_main_modename.setText(modename);
                            }
                        }
                        mainBeancu.setRuntime(timeListBean.getRuntime());

                    }
                }
            }
        }

        // Re-arms on every call, match or not, so checking continues for as long as the activity
        // lives. onDestroy removes the pending message.
        handleree.removeMessages(0);
        handleree.sendEmptyMessageDelayed(0,eetime*1000);
    }

    /**
     * Restarts the schedule poll, reloads the lists, finishes a return from a colour picker, and
     * asks the device for fresh FF state.
     */
    @Override
    protected void onResume() {
        super.onResume();



        handleree.removeMessages(0);
        handleree.sendEmptyMessageDelayed(0,eetime*1000);

        tvMainDevicename.setText(DataUtils.NAME); //设备名称
        setData();

        // ML at 0 together with a captured frame makes this resume restore mode from colormode and
        // resend that frame. Any other case just puts ML back to 0 for the next picker session.
        if(SlectColorActivity.ML == 0 &&
                !TextUtils.isEmpty(mingling)) {

            mode = colormode;
            DataUtils.MINGLING = "";
            DevicesListActivity.sendMsgs(baseContext, DataConvert.toBytes(mingling));
        }else{
            SlectColorActivity.ML = 0;
        }
        // Cleared, and STOP dropped to 0, on every resume, so sends and FF handling start again
        // and a captured frame is resent at most once.
        mingling="";
        STOP = 0;
        // Reads state again after 300 ms, and the FF reply redraws the controls.
        new Handler().postDelayed(() -> {
            DevicesListActivity.sendMsgs(baseContext, GetCommand.getSysff());
        },300);

        // ADDTIME works as a one-shot flag: a value of 1 makes this resume send the EE command
        // once after 100 ms and sets the flag back to 0.
        if(1==ADDTIME){
            ADDTIME=0;
            new Handler().postDelayed(() -> { new GetCommand_EE().sendee(baseContext);},100);
        }
    }


    public static int ADDTIME=0;
    /**
     * Reloads both lists from DataUtils for the address in DataUtils.ADD. Each adapter is created
     * on the first call and only notified on later calls.
     */
    private void setData() {

        modeDatas.clear();
        modeDatas.addAll(DataUtils.getModeList(baseContext, DataUtils.ADD));
        if (null == modeAdapter) {
            modeAdapter = new ModeAdapter(baseContext, R.layout.item_main_mode, modeDatas);
            recycleMainPre.setAdapter(modeAdapter);
        } else {
            modeAdapter.notifyDataSetChanged();
        }

        timeDatas.clear();
        timeDatas.addAll(DataUtils.getTimeList(baseContext, DataUtils.ADD));
        if (null == timeAdapter) {
            timeAdapter = new TimeAdapter(baseContext, R.layout.item_time, timeDatas);
            recycleMainSch.setAdapter(timeAdapter);
        } else {
            timeAdapter.notifyDataSetChanged();
        }

    }


    /**
     * Called once from onCreate. Sets up the title buttons, the master switch and the layout
     * managers for both lists.
     */
    private void init() {

        img_right3 = findViewById(R.id.img_title_rigth3);
        img_right = findViewById(R.id.img_title_rigth);
        img_right3.setVisibility(View.VISIBLE);
        img_right2 = findViewById(R.id.img_title_rigth2);
        img_right.setImageResource(R.mipmap.setting);
        img_right2.setImageResource(R.mipmap.jiajao);
        cb_main = findViewById(R.id.cb_main);
        cb_main.setVisibility(View.VISIBLE);

        // The value of position picks the target: 0 opens settings, 1 adds a mode, 2 adds a
        // schedule. cucolor carries the current colour only while the light is on, and is empty
        // otherwise.
        img_right.setOnClickListener(view -> {
            if (position == 0) {
                Intent intent = new Intent(baseContext, SettingActivity.class);
                startActivity(intent);
            }
            String cucolor="";
            if(light==1){
                cucolor=color;
            }
            if (position == 1) {
                startActivity(new Intent(baseContext, AddModeActivity.class).putExtra("cucolor", cucolor)
                        .putExtra("type","2").putExtra("title", getString(R.string.color_back1)));
            }
            if (position == 2) {
                startActivity(new Intent(baseContext, AddTimeListActivity.class).putExtra("type","2").putExtra("cucolor", cucolor));
            }
        });

        // Saves the current state as a new mode. Levels are converted through getlevl, and the
        // runtime is the countdown text exactly as shown.
        img_right2.setOnClickListener(view -> {
            ModeBean modeBean = new ModeBean();
            modeBean.setColor(color);
            modeBean.setLight(brightness);
            modeBean.setRuntime(tv_main_timecount.getText().toString());

            modeBean.setOiltype1(oil1);
            modeBean.setOiltype2(oil2);
            modeBean.setOiltype3(oil3);
            modeBean.setOiltype4(oil4);

            modeBean.setLevel1(getlevl(con1));
            modeBean.setLevel2(getlevl(con2));
            modeBean.setLevel3(getlevl(con3));
            modeBean.setLevel4(getlevl(con4));

            String cucolor="";
            if(light==1){

                cucolor=color;
            }
            startActivity(new Intent(baseContext, AddModeActivity.class).putExtra("type","2").putExtra("mode", modeBean)
                    .putExtra("title", getString(R.string.color_back3)).putExtra("cucolor", cucolor));
        });

        // The click has already flipped cb_main, so isChecked() gives the state the user asked
        // for.
        cb_main.setOnClickListener(view -> {

            // While disconnected, the flip is undone and the duankai toast is shown only when
            // isFastClick5(2000) allows it.
            if (DevicesListActivity.CONNNET == 0) {
                cb_main.setChecked(!cb_main.isChecked());
                if (ActivityUtils.isFastClick5(2000)) {
                    toastMessage(getString(R.string.duankai));
                }
                return;
            }

            // On: restore the snapshot, then send after 120 ms. The frame is built when the
            // runnable runs, from the field values at that moment.
            if (cb_main.isChecked() == true) {
                mainSwitchon();
                checkMain();
                new Handler().postDelayed(() -> {
                    sendAll(false);
                }, 120);
            } else {
                // Off: mainSwitchoff(true) snapshots the state into mainBeancu before clearing,
                // then the off command is sent at once.
                mainSwitchoff(true);
                checkMain();
                DevicesListActivity.sendMsgs(baseContext, GetCommand.getOff());
            }

        });
        LinearLayoutManager managersch = new LinearLayoutManager(baseContext);
        recycleMainSch.setLayoutManager(managersch);
        LinearLayoutManager manager = new LinearLayoutManager(baseContext);
        recycleMainPre.setLayoutManager(manager);

    }

    /**
     * Applies the medium, bold and plain typefaces through SetTTF. It is posted from onCreate so
     * that it runs after the rest of onCreate.
     */
    public void initziti(){
        SetTTF.setmeduc(baseContext, tv_main_timecount);

        SetTTF.setbold(baseContext, rbMain1);
        SetTTF.setbold(baseContext, tv_g1);
        SetTTF.setbold(baseContext, tv_g2);
        SetTTF.setbold(baseContext, tv_g3);
        SetTTF.setbold(baseContext, tv_g4);
        SetTTF.setbold(baseContext, tv_k1);
        SetTTF.setbold(baseContext, tv_k2);
        SetTTF.setbold(baseContext, tv_k3);
        SetTTF.setbold(baseContext, tv_k4);

        SetTTF.setpt(baseContext, rbMain2);
        SetTTF.setpt(baseContext, rbMain3);

    }


    /**
     * Restores the state saved by mainSwitchoff(true); non-empty colour and oil values are copied
     * back first. If the snapshot has the light and every panel up to NUMBER at 0, a default is
     * used instead: those panels at level 1, the light on, and a 01:00 runtime. Otherwise the
     * saved levels are applied. The countdown restarts from the saved runtime only when it
     * converts to more than 2000 ms and something is on.
     */
    public void mainSwitchon(){

        if (!TextUtils.isEmpty(mainBeancu.getColor())) {
            color = mainBeancu.getColor();
        }
        if (!TextUtils.isEmpty(mainBeancu.getOiltype1())) {
            oil1 = mainBeancu.getOiltype1();
        }
        if (!TextUtils.isEmpty(mainBeancu.getOiltype2())) {
            oil2 = mainBeancu.getOiltype2();
        }
        if (!TextUtils.isEmpty(mainBeancu.getOiltype3())) {
            oil3 = mainBeancu.getOiltype3();
        }
        if (!TextUtils.isEmpty(mainBeancu.getOiltype4())) {
            oil4 = mainBeancu.getOiltype4();
        }

        // 已保存的状态里灯光和所有雾化器都关着
        boolean allOff = false;


        // Only panels up to NUMBER are checked. A NUMBER outside 1–4 leaves allOff false, so the
        // saved levels are used as they are.
        switch (DataUtils.NUMBER){
            case 1:
                if (mainBeancu.getColoron() == 0 &&
                        mainBeancu.getLevel1() == 0 ) {
                    allOff = true;
                }
                break;
            case 2:
                if (mainBeancu.getColoron() == 0 &&
                        mainBeancu.getLevel1() == 0 &&
                        mainBeancu.getLevel2() == 0 ) {
                    allOff = true;
                }
                break;
            case 3:
                if (mainBeancu.getColoron() == 0 &&
                        mainBeancu.getLevel1() == 0 &&
                        mainBeancu.getLevel2() == 0 &&
                        mainBeancu.getLevel3() == 0) {
                    allOff = true;
                }
                break;
            case 4:
                if (mainBeancu.getColoron() == 0 &&
                        mainBeancu.getLevel1() == 0 &&
                        mainBeancu.getLevel2() == 0 &&
                        mainBeancu.getLevel3() == 0 &&
                        mainBeancu.getLevel4() == 0) {
                    allOff = true;
                }
                break;
        }

        if (allOff) {
            mainBeancu.setRuntime("01:00");


            switch (DataUtils.NUMBER){
                case 1:
                    mainBeancu.setLevel1(1);
                    break;
                case 2:
                    mainBeancu.setLevel1(1);
                    mainBeancu.setLevel2(1);
                    break;
                case 3:
                    mainBeancu.setLevel1(1);
                    mainBeancu.setLevel2(1);
                    mainBeancu.setLevel3(1);
                    break;
                case 4:
                    mainBeancu.setLevel1(1);
                    mainBeancu.setLevel2(1);
                    mainBeancu.setLevel3(1);
                    mainBeancu.setLevel4(1);
                    break;
            }

            // Coloron is forced to 1, so the default always includes the light. setLevl below
            // receives it as the light value.
            mainBeancu.setColoron(1);

            setTime(dateToMillis(mainBeancu.getRuntime()));//倒计时时间1分钟


            setLevl(mainBeancu.getColoron(), mainBeancu.getLevel1(), mainBeancu.getLevel2(), mainBeancu.getLevel3(), mainBeancu.getLevel4());
        } else {
            // A runtime that converts to 2000 ms or less counts as spent, so the countdown is not
            // restarted. The levels are still applied below.
            if ((TextUtils.isEmpty(mainBeancu.getRuntime()) == false) && (dateToMillis(mainBeancu.getRuntime()) > 2000)
                    && (mainBeancu.getColoron() != 0 ||
                    mainBeancu.getLevel1() != 0 ||
                    mainBeancu.getLevel2() != 0 ||
                    mainBeancu.getLevel3() != 0 ||
                    mainBeancu.getLevel4() != 0 )) {//具体根据你设置的灯光开启的状态来判断
                mainBeancu.setRunsarttime(System.currentTimeMillis()+"");//设置倒计时开始时间
                setTime(dateToMillis(mainBeancu.getRuntime()));//继续以之前停在了灯光开启状态定时器倒计时
            }
            setLevl(mainBeancu.getColoron(), mainBeancu.getLevel1(), mainBeancu.getLevel2(), mainBeancu.getLevel3(), mainBeancu.getLevel4());
        }

        // Refreshes the time labels for the restored levels.
        setjxTime(time_k1,time_g1,time_k2,time_g2,time_k3,time_g3,time_k4,time_g4,
                con1,con2,con3,con4,
                tv_k1,tv_k2,tv_k3,tv_k4,
                tv_g1,tv_g2,tv_g3,tv_g4);
    }

    /**
     * Turns everything off on screen and in the fields. With issave true, the current levels,
     * oils, light, colour and time flag are first copied into mainBeancu, which only works while
     * those fields still hold their values. The FF reply path passes false, so an off state
     * reported by the device does not overwrite the user's snapshot.
     */
    public void mainSwitchoff(boolean issave){
        if(issave) {//是否保存关闭的状态
            mainBeancu.setAllon("0");

            mainBeancu.setLevel1(con1);
            mainBeancu.setLevel2(con2);
            mainBeancu.setLevel3(con3);
            mainBeancu.setLevel4(con4);

            mainBeancu.setOiltype1(oil1);
            mainBeancu.setOiltype2(oil2);
            mainBeancu.setOiltype3(oil3);
            mainBeancu.setOiltype4(oil4);
            mainBeancu.setColoron(light);
            mainBeancu.setColor(color);
            mainBeancu.setTimeon(time);
        }
        tv_main_modename.setText("");
        tv_main_modename.setVisibility(View.GONE);
        llMainTime.setBackgroundColor(getColor(R.color.timeoff));
        tvMainTime.setText(getString(R.string.main_off));

        if (timeCountUtils != null) {
            timeCountUtils.cancel();//倒计时暂停
            timeCountUtils = null;
        }
        tv_main_timecount.setText("");

        img_main_color.setColorFilter(getColor(R.color.lightoff));
        rlMainLight.setBackgroundColor(getColor(R.color.lightfoff));
        tvMainLight.setText(getString(R.string.main_off));


        tv_oil1.setText("");
        tv_oil2.setText("");
        tv_oil3.setText("");
        tv_oil4.setText("");



        // Each panel that is on plays the off animation chosen by its current level, before the
        // levels are zeroed below.
        if (con1 != 0){//关
            showControl(0,viewCon1,tvLscent1,con1);
        }
        if (con2 != 0){//关
            showControl(0,viewCon2,tvLscent2,con2);
        }
        if (con3 != 0){//关
            showControl(0,viewCon3,tvLscent3,con3);
        }
        if (con4 != 0){//关
            showControl(0,viewCon4,tvLscent4,con4);
        }

        con2 = 0;
        con1 = 0;
        con3 = 0;
        con4 = 0;
        light = 0;
        time = 0;
        oil1="";
        oil2="";
        oil3="";
        oil4="";

        // checkMain now sees every level at 0 and unchecks the master switch.
        checkMain();
        setjxTime(time_k1,time_g1,time_k2,time_g2,time_k3,time_g3,time_k4,time_g4,
                con1,con2,con3,con4,
                tv_k1,tv_k2,tv_k3,tv_k4,
                tv_g1,tv_g2,tv_g3,tv_g4);

        }

    /**
     * Runs before a manual change while the master switch is off (allon "0"). It clears the
     * snapshot so that a later switch-on starts from the manual state instead of restoring old
     * values. The runtime is kept while a countdown is on. It does nothing when allon is empty or
     * "1".
     */
    public void clrearmain(){

        try {

            if(!TextUtils.isEmpty(mainBeancu.getAllon())){
                if("0".equals(mainBeancu.getAllon())) {

                    mainBeancu.setOiltype1("");
                    mainBeancu.setOiltype2("");
                    mainBeancu.setOiltype3("");
                    mainBeancu.setOiltype4("");

                    if (time == 0) {
                        mainBeancu.setRuntime("");
                        mainBeancu.setTimeon(0);
                    }
                    mainBeancu.setColoron(0);
                    mainBeancu.setLevel1(0);
                    mainBeancu.setLevel2(0);
                    mainBeancu.setLevel3(0);
                    mainBeancu.setLevel4(0);
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Every control that talks to the device checks the connection first. Each handler that
     * changes state ends by posting sendAll(false) 120 ms later, except the swatch path that opens
     * a picker, which leaves sending to the picker round trip.
     */
    @OnClick({R.id.ll_con3, R.id.ll_con4, R.id.ll_con2, R.id.rl_main_light,
            R.id.ll_con1, R.id.view_con1, R.id.view_con2, R.id.view_con3, R.id.view_con4, R.id.rb_main1, R.id.rb_main2,
            R.id.rb_main3, R.id.ll_main_time,R.id.img_main_color})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_main_color:

                try{

                if (DevicesListActivity.CONNNET == 0) {
                    if (ActivityUtils.isFastClick5(2000)) {
                        toastMessage(getString(R.string.duankai));
                    }
                    return;
                }

        // The FF lighting mode disables light control; the nolight message is shown and nothing
        // changes.
        if("FF".equals(lightmode)||"ff".equals(lightmode)){
            toastMessage(getString(R.string.nolight));
            return;
        }

                    // Light on: the current mode is saved in colormode, and a frame with mode "00"
                    // is captured into mingling. STOP is raised so that nothing is sent while the
                    // picker is open. onActivityResult and onResume complete the round trip.
                    if(light==1) {
                        colormode=mode;
                        mode = "00";
                        byte[] frame = getCommand_ff.Get_FF(mainBeancu.getAllon(),
                                tv_main_timecount.getText().toString(), light, color, con1, con2, con3, con4, brightness,mode);
                        mingling = DataConvert.byte2HexStr(frame);
                        STOP = 1;
                        // FE opens the second picker. Both pickers receive the same brightness,
                        // colour and captured frame.
                        if ("FE".equalsIgnoreCase(lightmode)) {
                            startActivityForResult(new Intent(baseContext, SlectColor2Activity.class)
                                    .putExtra("back", getString(R.string.color_back3))
                                    .putExtra("light", brightness)
                                    .putExtra("color", color)
                                    .putExtra("mingling",DataConvert.byte2HexStr(frame))
                                    , REQUEST_COLOR);
                        } else {
                            startActivityForResult(new Intent(baseContext, SlectColorActivity.class)
                                    .putExtra("back", getString(R.string.color_back3))
                                    .putExtra("light", brightness)
                                    .putExtra("color", color)
                                    .putExtra("mingling",DataConvert.byte2HexStr(frame))
                                    , REQUEST_COLOR);
                        }
                    }

                    // Light off: a swatch tap turns the light on exactly as the light tile does.
                    // The first branch leaves light unchanged, so the two branches never both run.
                    if (light == 0) {
                        mode = "00";
                        clrearmain();
                        light = 1;
                        tvMainLight.setText(getString(R.string.main_on));//开启状态
                        rlMainLight.setBackgroundColor(getColor(R.color.main_light));

                            // Tint rule: an empty colour gives main_light2, three fixed codes map
                            // to fixed tints, and any other code is tinted by setcolor.
                            if(TextUtils.isEmpty(color)){
                            img_main_color.setColorFilter(getColor(R.color.main_light2));
                        } else {
                            switch (color) {
                                case "781400":
                                    img_main_color.setColorFilter(Color.parseColor("#FFC46F"));
                                    break;
                                case "101E32":
                                    img_main_color.setColorFilter(Color.parseColor("#00FCFF"));
                                    break;
                                case "4B0028":
                                    img_main_color.setColorFilter(Color.parseColor("#FF53AF"));
                                    break;
                                default:
                                    setcolor();
                                    break;
                            }
                        }

                        // A light turned on with no countdown running gets the default 01:00
                        // runtime.
                        if (time == 0) {
                            mainBeancu.setRuntime("01:00");
                            setTime(dateToMillis(mainBeancu.getRuntime()));
                        }
                        new Handler().postDelayed(() -> {
                            sendAll(false);
                        }, 120);
                    }
                    checkMain();
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;

            // Toggles the light. Any manual change drops back to mode "00" and clears the shown
            // mode name.
            case R.id.rl_main_light:
                if (DevicesListActivity.CONNNET == 0) {
                    if (ActivityUtils.isFastClick5(2000)) {
                        toastMessage(getString(R.string.duankai));
                    }
                    return;
                }

                if("FF".equals(lightmode)||"ff".equals(lightmode)){
                    toastMessage(getString(R.string.nolight));
                    return;
                }

                mode = "00";
                clrearmain();
                tv_main_modename.setText("");
                tv_main_modename.setVisibility(View.GONE);
                modename = "";

                if (light == 0) {
                    light = 1;
                    tvMainLight.setText(getString(R.string.main_on));//开启状态
                    rlMainLight.setBackgroundColor(getColor(R.color.main_light));

                    if(TextUtils.isEmpty(color)){
                        img_main_color.setColorFilter(getColor(R.color.main_light2));
                    } else {
                        switch (color) {
                            case "781400":
                                img_main_color.setColorFilter(Color.parseColor("#FFC46F"));
                                break;
                            case "101E32":
                                img_main_color.setColorFilter(Color.parseColor("#00FCFF"));
                                break;
                            case "4B0028":
                                img_main_color.setColorFilter(Color.parseColor("#FF53AF"));
                                break;
                            default:
                                setcolor();
                                break;
                        }
                    }

                    // A light turned on with no countdown running gets the default 01:00 runtime.
                    // Turning the light off leaves the countdown as it is.
                    if (time == 0) {
                        mainBeancu.setRuntime("01:00");
                        setTime(dateToMillis(mainBeancu.getRuntime()));
                    }
                } else {
                    img_main_color.setColorFilter(getColor(R.color.lightoff));
                    rlMainLight.setBackgroundColor(getColor(R.color.lightfoff));
                    tvMainLight.setText(getString(R.string.main_off));//关闭状态
                    light = 0;
                }
                // checkMain runs before the delayed send, so the allon value in mainBeancu, which
                // goes into the frame, is already current.
                checkMain();
                new Handler().postDelayed(() -> {
                    sendAll(false);
                }, 120);
                break;

            case R.id.rb_main1:
                setUi(0);
                position = 0;
                break;
            case R.id.rb_main2:
                setUi(1);
                position = 1;
                break;
            case R.id.rb_main3:
                setUi(2);
                position = 2;
                break;

            // Opens the time editor with the current countdown text. The result comes back as
            // REQUEST_TIME.
            case R.id.ll_main_time:
                if (DevicesListActivity.CONNNET == 0) {
                    if (ActivityUtils.isFastClick5(2000)) {
                        toastMessage(getString(R.string.duankai));
                    }
                    return;
                }
                startActivityForResult(new Intent(baseContext, TimeEditingActivity.class).putExtra("back", getString(R.string.color_back3))
                        .putExtra("time", tv_main_timecount.getText().toString()), REQUEST_TIME);
                break;
            // A panel's container and its animated view share one action.
            case R.id.view_con1:
            case R.id.ll_con1:
            case R.id.view_con2:
            case R.id.ll_con2:
            case R.id.ll_con3:
            case R.id.view_con3:
            case R.id.ll_con4:
            case R.id.view_con4:

                if (DevicesListActivity.CONNNET == 0) {
                    if (ActivityUtils.isFastClick5(2000)) {
                        toastMessage(getString(R.string.duankai));
                    }
                    return;
                }

                mode = "00";
                clrearmain();
                tv_main_modename.setText("");
                tv_main_modename.setVisibility(View.GONE);
                modename = "";

                // Each case steps the level with the click overload of showControl, then shows the
                // oil label for levels 1–4 or clears it. Panel 4 shows no fallback text when oil4
                // is empty.
                switch (view.getId()) {
                    case R.id.view_con1:
                    case R.id.ll_con1:
                        showControl(1, con1, viewCon1, tvLscent1);
                        if (con1 != 0&&con1<=4) {
                            if (TextUtils.isEmpty(oil1)) {
                                tv_oil1.setText(getString(R.string.last_oil1));
                            } else {
                                tv_oil1.setText(oil1);
                            }
                        }else {
                            tv_oil1.setText("");
                        }
                        new Handler().postDelayed(() -> {
                            sendAll(false);
                        }, 120);
                        break;
                    case R.id.view_con2:
                    case R.id.ll_con2:
                        showControl(2, con2, viewCon2, tvLscent2);
                        if (con2 != 0&&con2<=4) {
                            if (TextUtils.isEmpty(oil2)) {
                                tv_oil2.setText(getString(R.string.last_oil2));
                            } else {
                                tv_oil2.setText(oil2);
                            }
                        }else {
                            tv_oil2.setText("");
                        }
                        new Handler().postDelayed(() -> {
                            sendAll(false);
                        }, 120);
                        break;
                    case R.id.ll_con3:
                    case R.id.view_con3:
                        showControl(3, con3, viewCon3, tvLscent3);
                        if (con3 != 0&&con3<=4) {
                            if (TextUtils.isEmpty(oil3)) {
                                tv_oil3.setText(getString(R.string.last_oil3));
                            } else {
                                tv_oil3.setText(oil3);
                            }
                        }else {
                            tv_oil3.setText("");
                        }
                        new Handler().postDelayed(() -> {
                            sendAll(false);
                        }, 120);
                        break;
                    case R.id.view_con4:
                    case R.id.ll_con4:
                        showControl(4, con4, viewCon4, tvLscent4);
                        if (con4 != 0&&con4<=4) {
                            if (TextUtils.isEmpty(oil4)) {
                                tv_oil4.setText("");
                            } else {
                                tv_oil4.setText(oil4);
                            }
                        }else {
                            tv_oil4.setText("");
                        }
                        new Handler().postDelayed(() -> {
                            sendAll(false);
                        }, 120);
                        break;

                }
                break;
        }
    }


    /**
     * Switches tabs. Tab 0 shows the controls, the master switch and the save-mode button. Tabs 1
     * and 2 hide those, show their own list, make img_right an add button and reload the lists.
     * The caller stores position separately.
     */
    public void setUi(int position) {
        MainViewUtils.setUi(baseContext, position, rbMain1, rbMain2, rbMain3, view1, view2, view3);
        if (position == 0) {
            llMainCon.setVisibility(View.VISIBLE);
            recycleMainPre.setVisibility(View.GONE);
            recycleMainSch.setVisibility(View.GONE);
            cb_main.setVisibility(View.VISIBLE);
            img_right2.setVisibility(View.VISIBLE);
            img_right.setImageResource(R.mipmap.setting);
        }
        if (position == 1) {
            llMainCon.setVisibility(View.GONE);
            recycleMainPre.setVisibility(View.VISIBLE);
            recycleMainSch.setVisibility(View.GONE);
            cb_main.setVisibility(View.GONE);
            img_right2.setVisibility(View.GONE);
            img_right.setImageResource(R.mipmap.jiajao);
            setData();
        }
        if (position == 2) {
            llMainCon.setVisibility(View.GONE);
            recycleMainPre.setVisibility(View.GONE);
            recycleMainSch.setVisibility(View.VISIBLE);
            cb_main.setVisibility(View.GONE);
            img_right2.setVisibility(View.GONE);
            img_right.setImageResource(R.mipmap.jiajao);
            setData();
        }

    }

    /**
     * Name of the active preset or schedule. Any manual change clears it.
     */
    String modename="";
    /**
     * Panel levels 0–4, as drawn and as sent in each frame. setLevl and the click overload of
     * showControl write them, and mainSwitchoff zeroes them. Values above 4 passed to setLevl are
     * stored as given but drawn as off.
     */
    int con1 = 0;
    int con2 = 0;
    int con3 = 0;
    int con4 = 0;
    /**
     * Oil labels per panel. They come from presets, schedules and the snapshot, are shown only
     * while the panel's level is 1–4, and mainSwitchoff empties them.
     */
    String oil1="";//香油
    String oil2="";//香油
    String oil3="";//香油
    String oil4="";//香油
    /**
     * Brightness as a decimal string. A value of "0" or "1" returned by the colour picker turns
     * the light off.
     */
    String brightness="100";

    /**
     * Builds the FF state command from the current fields and the countdown text. It is sent only
     * while connected and STOP is 0, so DataUtils.MINGLING holds the last command actually sent.
     * With repeat true it repeats every 70 s through handlersend, each run re-arming the next.
     */
    public void sendAll(boolean repeat) {
        // The repeat below re-arms whether or not this send happened, so the 70 s cycle continues
        // through disconnects and picker sessions.
        byte[]frame=getCommand_ff.Get_FF(mainBeancu.getAllon(),tv_main_timecount.getText().toString(),light,color,con1,con2,con3,con4,brightness,mode);
        if (DevicesListActivity.CONNNET == 1&&STOP==0) {
            DevicesListActivity.sendMsgs(baseContext, frame);
            DataUtils.MINGLING= DataConvert.byte2HexStr(frame);
        }

        if(repeat){
            handlersend.removeMessages(0);
            handlersend.sendEmptyMessageDelayed(0,70000);
        }
    }
    /**
     * Each message 0 runs sendAll(true), which both sends and schedules the next run.
     */
    Handler handlersend=new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            sendAll(true);
        }
    };

    /**
     * Mode code carried in each frame. It is "00" after any manual change or a fired schedule, and
     * "01" after a preset event.
     */
    public String mode="00";

    /**
     * Mode saved when a colour picker opens. onResume restores it if it resends the captured
     * frame.
     */
    public String colormode="00";


    /**
     * Only RESULT_OK is handled. A cancelled screen leaves the fields, and STOP, as they were
     * until onResume.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_COLOR:

                    modename="";
                    tv_main_modename.setText("");
                    tv_main_modename.setVisibility(View.GONE);

                    // Brightness "0" or "1" turns the light off locally without a send. Any other
                    // value keeps the light flag, takes the returned colour and sends.
                    brightness = data.getStringExtra("light");
                    if ("1".equals(brightness) || "0".equals(brightness)) {
                        img_main_color.setColorFilter(getColor(R.color.lightoff));
                        rlMainLight.setBackgroundColor(getColor(R.color.lightfoff));
                        tvMainLight.setText(getString(R.string.main_off));//关闭状态
                        light = 0;

                        checkMain();
                    } else {
                        color = data.getStringExtra("color");
                        // The picker value FFFFF1 is stored and sent as BD952F.
                        if("FFFFF1".equalsIgnoreCase(color)){
                            color = "BD952F";
                        }
                        if(TextUtils.isEmpty(color)){
                            img_main_color.setColorFilter(getColor(R.color.main_light2));
                        } else {
                            switch (color) {
                                case "781400":
                                    img_main_color.setColorFilter(Color.parseColor("#FFC46F"));
                                    break;
                                case "101E32":
                                    img_main_color.setColorFilter(Color.parseColor("#00FCFF"));
                                    break;
                                case "4B0028":
                                    img_main_color.setColorFilter(Color.parseColor("#FF53AF"));
                                    break;
                                default:
                                    setcolor();
                                    break;
                            }
                        }
                        new Handler().postDelayed(() -> {
                            sendAll(false);
                        }, 120);
                    }

                    break;
                case REQUEST_TIME:
                    modename="";
                    tv_main_modename.setText("");
                    tv_main_modename.setVisibility(View.GONE);
                    // The old countdown is dropped before a new one starts, so two countdowns
                    // never run at once.
                    if (timeCountUtils != null) {
                        timeCountUtils.cancel();//倒计时暂停
                        timeCountUtils = null;
                        tv_main_timecount.setText("");
                    }
                    tvMainTime.setText(getString(R.string.main_on));
                    llMainTime.setBackgroundColor(getColor(R.color.timeon));
                    time = 1;
                    // If nothing is on, panel 1 is set to level 1 so that the countdown has
                    // something to time.
                    if (light == 0 && con1 == 0 && con2 == 0 && con3 == 0 && con4 == 0) {
                        setLevl(light, 1, 0, 0, 0);
                    }else{
                        setLevl(light, con1, con2, con3, con4);
                    }

                    // The chosen time becomes the runtime and is shown at once, before the
                    // countdown first updates the text.
                    mainBeancu.setRuntime(data.getStringExtra("time1"));
                    tv_main_timecount.setText(data.getStringExtra("time1"));
                    Log.i("倒计时时间 选的时间", dateToMillis(data.getStringExtra("time1")) + "");
                    setTime(dateToMillis(data.getStringExtra("time1")));


                    new Handler().postDelayed(() -> {
                        sendAll(false);
                    }, 120);

                    break;
            }
        }
    }

    /**
     * Marks the time tile on and starts a new TimeCountUtils for millis, writing into
     * tv_main_timecount. Any previous countdown is cancelled first. When TimeCountUtils calls the
     * lambda, everything is switched off with the state saved, and the device gets the off
     * command.
     */
    public void setTime(long millis) {

        llMainTime.setBackgroundColor(getColor(R.color.timeon));
        tvMainTime.setText(getString(R.string.main_on));//开启状态
        time = 1;


        if (timeCountUtils != null) {
            timeCountUtils.cancel();//倒计时暂停
        }
        timeCountUtils = new TimeCountUtils(millis, 60000, tv_main_timecount, baseContext, () -> {
            mainSwitchoff(true);
            DevicesListActivity.sendMsgs(baseContext, GetCommand.getOff());
        });
        timeCountUtils.start();
    }




    /**
     * Applies a full state. For each panel whose level changes, the display overload animates from
     * the old level to the new one. The fields are then stored, the light tile is redrawn for
     * light 0 or 1 (other values leave it alone), oil labels are set, and checkMain syncs the
     * master switch. For example, con2 going from 2 to 0 plays main3_2 and shows main_off.
     */
    public void setLevl(int light, int con1, int con2, int con3, int con4) {

        // Compared before the fields are overwritten, because the old value picks the off
        // animation.
        if (con1 != this.con1) {
            showControl(con1, viewCon1, tvLscent1, this.con1);
        }
        if (con2 != this.con2) {
            showControl(con2, viewCon2, tvLscent2, this.con2);
        }
        if (con3 != this.con3) {
            showControl(con3, viewCon3, tvLscent3, this.con3);
        }
        if (con4 != this.con4) {
            showControl(con4, viewCon4, tvLscent4, this.con4);
        }
        this.light = light;
        this.con2 = con2;
        this.con1 = con1;
        this.con3 = con3;
        this.con4 = con4;
        switch (light) {
            case 0://0是关 1是开
                img_main_color.setColorFilter(getColor(R.color.lightoff));
                rlMainLight.setBackgroundColor(getColor(R.color.lightfoff));
                tvMainLight.setText(getString(R.string.main_off));
                break;
            case 1:
                tvMainLight.setText(getString(R.string.main_on));
                rlMainLight.setBackgroundColor(getColor(R.color.main_light));

                if(TextUtils.isEmpty(color)){
                    img_main_color.setColorFilter(getColor(R.color.main_light2));
                } else {
                    switch (color) {
                        case "781400":
                            img_main_color.setColorFilter(Color.parseColor("#FFC46F"));
                            break;
                        case "101E32":
                            img_main_color.setColorFilter(Color.parseColor("#00FCFF"));
                            break;
                        case "4B0028":
                            img_main_color.setColorFilter(Color.parseColor("#FF53AF"));
                            break;
                        default:
                            setcolor();
                            break;
                    }
                }

                break;
        }

        // Oil labels appear only for levels other than 0 and 5, with per-panel fallback text
        // except on panel 4.
        if (con1 != 0&&con1 != 5) {
            if (TextUtils.isEmpty(oil1)) {
                tv_oil1.setText(getString(R.string.last_oil1));
            } else {
                tv_oil1.setText(oil1);
            }
        }else {
            tv_oil1.setText("");
        }
        if (con2 != 0&&con2 != 5) {
            if (TextUtils.isEmpty(oil2)) {
                tv_oil2.setText(getString(R.string.last_oil2));
            } else {
                tv_oil2.setText(oil2);
            }
        }else {
            tv_oil2.setText("");
        }
        if (con3 != 0&&con3 != 5) {
            if (TextUtils.isEmpty(oil3)) {
                tv_oil3.setText(getString(R.string.last_oil3));
            } else {
                tv_oil3.setText(oil3);
            }
        }else {
            tv_oil3.setText("");
        }
        if (con4 != 0&&con4 != 5) {
            if (TextUtils.isEmpty(oil4)) {
                tv_oil4.setText("");
            } else {
                tv_oil4.setText(oil4);
            }
        }else{
            tv_oil4.setText("");
        }

        checkMain();
    }

    /**
     * The EE event sends the EE command. The preset event loads a ModeBean: it switches to tab 0,
     * derives light from the brightness, copies colour, oils and brightness, starts the countdown
     * from the mode's runtime, applies its levels through getlevl, and sends 120 ms later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBean event) {

        if ("EE".equals(event.getName())) {
          new GetCommand_EE().sendee(baseContext);
        }


        if ("预设模式开启".equals(event.getName())) {
            mode = "01";
            if (timeCountUtils != null) {
                timeCountUtils.cancel();//倒计时暂停
                timeCountUtils = null;
            }
            setUi(0);
            // The mode name stays visible until a manual change clears it.
            modename=event.getModeBean().getName();
            tv_main_modename.setText(event.getModeBean().getName());
            tv_main_modename.setVisibility(View.VISIBLE);
            position = 0;

            if (TextUtils.isEmpty(event.getModeBean().getLight())) {
                light = 0;
            } else {
                // For example, brightness "0" gives light 0, and "80" gives 1. An empty value
                // gives 0 through the branch above.
                if (Integer.parseInt(event.getModeBean().getLight()) > 0) {
                    light = 1;
                } else {
                    light = 0;
                }
            }

            color = event.getModeBean().getColor();
            oil1 = event.getModeBean().getOiltype1();
            oil2 = event.getModeBean().getOiltype2();
            oil3 = event.getModeBean().getOiltype3();
            oil4 = event.getModeBean().getOiltype4();

            brightness = event.getModeBean().getLight();
            mainBeancu.setRuntime(event.getModeBean().getRuntime());

            setTime(dateToMillis(event.getModeBean().getRuntime()));
            setLevl(light,getlevl(event.getModeBean().getLevel1()),
                    getlevl(event.getModeBean().getLevel2()),
                    getlevl(event.getModeBean().getLevel3()),
                    getlevl(event.getModeBean().getLevel4()));

            new Handler().postDelayed(() -> {
                sendAll(false);
            }, 120);
            setjxTime(time_k1,time_g1,time_k2,time_g2,time_k3,time_g3,time_k4,time_g4,
                    con1,con2,con3,con4,
                    tv_k1,tv_k2,tv_k3,tv_k4,
                    tv_g1,tv_g2,tv_g3,tv_g4);
        }
    }

    /**
     * Registers the reply listener and the connection listener with DevicesListActivity. Replies
     * are dispatched on the code that getCode returns for the hex string. Every reply that is not
     * returned from early ends with a refresh of the time labels. Exceptions during registration
     * are printed.
     */
    public void initlist(){
       try{   //监听硬件返回消息
        DevicesListActivity.setReceiveListener(bytes -> {


            if (bytes != null) {

                Log.i("命令应答",HexUtil.encodeHexStr(bytes));
                switch (getCode(HexUtil.encodeHexStr(bytes))) {
                    // Code 32: the timing fields are parsed into the static time strings.
                    case "32":
                        ParseCommand_10time parseCommand_10time = new ParseCommand_10time(getData(HexUtil.encodeHexStr(bytes), 46));
                        time_k1=parseCommand_10time.getTime_k1();
                        time_k2=parseCommand_10time.getTime_k2();
                        time_k3=parseCommand_10time.getTime_k3();
                        time_k4=parseCommand_10time.getTime_k4();
                        time_g1=parseCommand_10time.getTime_g1();
                        time_g2=parseCommand_10time.getTime_g2();
                        time_g3=parseCommand_10time.getTime_g3();
                        time_g4=parseCommand_10time.getTime_g4();
                        break;
                    // Code 10: msg10 is set so set10 stops polling. The 32 data is fetched while
                    // time_k1 is empty, and DataUtils.ADD is stored under "ADD".
                    case "10":
                        msg10="10";
                        if(TextUtils.isEmpty(time_k1)) {
                            DevicesListActivity.sendMsgs(baseContext, GetCommand.getSys32());
                        }

                        PreferencesUtils.putString(baseContext,"ADD",DataUtils.ADD);
                        ParseCommand_10 parseCommand_10 = new ParseCommand_10(getData(HexUtil.encodeHexStr(bytes), 58));
                        if(!TextUtils.isEmpty(parseCommand_10.getNumber())){
                            DataUtils.NUMBER = Integer.parseInt(parseCommand_10.getNumber());
                            // A reported count of 0 is stored as one panel with TIME 23 and type
                            // 0. Any other count sets TIME 8 and type 1. For example, a count of 3
                            // gives NUMBER 3, TIME 8 and type 1.
                            if(DataUtils.NUMBER==0){
                                DataUtils.NUMBER=1;
                                DataUtils.TIME = 23;
                                PreferencesUtils.putInt(baseContext,"type",0);
                            }else {
                                DataUtils.TIME = 8;
                                PreferencesUtils.putInt(baseContext,"type",1);
                            }
                            PreferencesUtils.putInt(baseContext,"NUMBER",DataUtils.NUMBER);
                            /** 一个电池盖上多少喷头 NUMBER*/
                        }

                        lightmode=parseCommand_10.getLightingmode();
                        // Lays out the panels again for the count just received.
                        initNumber();


                        // Charging status 01 shows the looping animation. Any other status stops
                        // it and shows the battery icon, with the low-battery toast allowed.
                        if("01".equals(parseCommand_10.getChargestatus())){
                            img_right3.setVisibility(View.VISIBLE);
                            img_right3.setImageResource(R.color.blackt);
                            img_right3.setBackgroundResource(R.drawable.notices_anim);
                            animaition = (AnimationDrawable) img_right3.getBackground();
                            animaition.setOneShot(false);
                            animaition.start();
                        }else {
                            if (null != animaition) {
                                animaition.stop();
                            }
                            img_right3.setBackgroundResource(R.color.blackt);
                            ele=Integer.parseInt(parseCommand_10.getElequantity());
                            setEle(true);
                        }

                        break;

                    case "ff":
                    case "FF"://获取ff返回
                        ffmsg = "ff";
                        // Skipped while STOP is 1, so that a picker session is not overwritten by
                        // device state.
                        if(STOP==0) {

                            // Hex characters 8–9 hold the fifth byte. Any value other than 00
                            // returns from the whole callback, which skips both the label refresh
                            // and the first-reply setup.
                            if (!"00".equalsIgnoreCase(HexUtil.encodeHexStr(bytes).substring(8,10))) {
                                return;
                            }

                            ParseCommand_FF parseCommand_ff = new ParseCommand_FF(getData(HexUtil.encodeHexStr(bytes), 50));
                            // An off state reported by the device clears the screen without
                            // saving, so the user's snapshot stays intact.
                            if ("00".equals(parseCommand_ff.getAllswitch())) {
                               mainSwitchoff(false);
                            }
                            if ("01".equals(parseCommand_ff.getAllswitch())) {
                                // The lighting code sets light and colour. 02 means off. 01, 04
                                // and 05 use fixed colour codes, and 00 uses the default tint. 03
                                // and FE take the reported colour, and FE also records it in
                                // DataUtils.COLOR for setcolor. FF only sets lightmode and keeps
                                // the previous light and colour.
                                switch (parseCommand_ff.getLightingmode()) {
                                    case "00":
                                        light = 1;
                                        color="";
                                        break;
                                    case "01":
                                        light = 1;
                                        color="101E32";
                                        break;
                                    case "02":
                                        light = 0;
                                        color="";
                                        break;
                                    case "03":
                                        light = 1;
                                        color=parseCommand_ff.getColor();
                                        break;
                                    case "04":
                                        light = 1;
                                        color="781400";
                                        break;
                                    case "05":
                                        light = 1;
                                        color="4B0028";
                                        break;
                                    case "fe":
                                    case "FE"://单色
                                        lightmode="FE";
                                        DataUtils.COLOR = parseCommand_ff.getColor();
                                        light = 1;
                                        color=parseCommand_ff.getColor();
                                        break;
                                    case "FF":
                                        lightmode="FF";

                                }
                                // Levels are parsed as decimal. setLevl redraws only the panels
                                // that changed.
                                setLevl(light, Integer.parseInt(parseCommand_ff.getLevel1()), Integer.parseInt(parseCommand_ff.getLevel2())
                                        , Integer.parseInt(parseCommand_ff.getLevel3()), Integer.parseInt(parseCommand_ff.getLevel4()));

                                if(!TextUtils.isEmpty(parseCommand_ff.getTiming())) {

                                    // Timing is in minutes. For example, 30 gives 30 × 60 × 1000 =
                                    // 1,800,000 ms. A value of 0 leaves any current countdown
                                    // running.
                                    long millis = Integer.parseInt(parseCommand_ff.getTiming()) * 60 * 1000;
                                    if (millis > 0) {

                                        if (timeCountUtils != null) {
                                            timeCountUtils.cancel();//倒计时暂停
                                            timeCountUtils = null;
                                        }

                                        Log.i("倒计时时间 命令回复", millis + "");

                                        setTime(millis);
                                    }

                                }

                                checkMain();
                            }



                            // The first accepted FF reply starts the 70 s periodic send 200 ms
                            // later. isfrist stops later replies from starting a second cycle.
                            if (!isfrist) {
                                isfrist = true;
                                if(!TextUtils.isEmpty(parseCommand_ff.getTiming())) {
                                    mainBeancu.setRuntime("01:00");
                                }
                                new Handler().postDelayed(() -> {
                                 sendAll(true);
                                }, 200);
                            }


                        }

                        break;

                }
                setjxTime(time_k1,time_g1,time_k2,time_g2,time_k3,time_g3,time_k4,time_g4,
                        con1,con2,con3,con4,
                        tv_k1,tv_k2,tv_k3,tv_k4,
                        tv_g1,tv_g2,tv_g3,tv_g4);

            }
        });


        //监听连接断开
        DevicesListActivity.setBlueConnStatusListener(new IBlueConnStatusListener() {


            // Resets the low-battery toast flag for the new connection and asks for FF status
            // after 1 s.
            @Override
            public void connected() {



                iseleshow=false;
                new Handler().postDelayed(() -> {
                    DevicesListActivity.sendMsgs(baseContext, GetCommand.getSysff());
                }, 1000);
            }

            // Stops the charging animation and redraws the battery icon from the last known value,
            // without the toast.
            @Override
            public void disConnected() {
                try {
                    isconnfrist = true;
                    if (null != animaition) {
                        animaition.stop();
                    }
                    img_right3.setBackgroundResource(R.color.blackt);

                    setEle(false);

                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
       }catch (Exception e){
           e.printStackTrace();
       }
    }



    /**
     * Undoes onCreate: unregisters from EventBus, clears DataUtils.mainactivity, removes all three
     * pending polls so that no handler runs against a destroyed activity, and cancels the
     * countdown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try{
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        DataUtils.mainactivity = null;

        handlersend.removeMessages(0);
        handleree.removeMessages(0);
        handlersend10.removeMessages(0);

            if (timeCountUtils != null) {
                timeCountUtils.cancel();//倒计时暂停
                timeCountUtils = null;
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }




    /**
     * Static one-shot flag for the low-battery toast. connected() clears it.
     */
    public static boolean iseleshow=false;
     /**
      * Maps ele to one of seven icons: 91–100 d1, 76–90 d2, 61–75 d3, 46–60 d4, 31–45 d5, 16–30
      * d6, 0–15 d7. For example, 50 shows d4. A value of 255 hides the icon, and other values
      * leave it as it was. At 0–15 with isshow true, the eled toast appears once until iseleshow
      * is cleared.
      */
     public void setEle(boolean isshow){
         if(255 == ele){
             img_right3.setVisibility(View.GONE);
         }


        if(ele<=100&&ele>=91){
            img_right3.setVisibility(View.VISIBLE);
            img_right3.setImageResource(R.mipmap.d1);
        }

        if(ele<=90&&ele>=76){
            img_right3.setVisibility(View.VISIBLE);
            img_right3.setImageResource(R.mipmap.d2);
        }
        if(ele<=75&&ele>=61){
            img_right3.setVisibility(View.VISIBLE);
            img_right3.setImageResource(R.mipmap.d3);
        }
        if(ele<=60&&ele>=46){
            img_right3.setVisibility(View.VISIBLE);
            img_right3.setImageResource(R.mipmap.d4);
        }
        if(ele<=45&&ele>=31){
            img_right3.setVisibility(View.VISIBLE);
            img_right3.setImageResource(R.mipmap.d5);
        }
        if(ele<=30&&ele>=16){
            img_right3.setVisibility(View.VISIBLE);
            img_right3.setImageResource(R.mipmap.d6);
        }
        if(ele<=15&&ele>=0){
            img_right3.setVisibility(View.VISIBLE);
            img_right3.setImageResource(R.mipmap.d7);

            if(isshow) {
                if (!iseleshow) {
                    iseleshow = true;
                    toastMessage(getString(R.string.eled));
                }
            }
        }

     }




    /**
     * Click path for one panel. grade is the panel's current level, and the label and animation
     * shown are those of the next level, because the field is advanced only afterwards. Levels run
     * 0→1→2→3→4→0. For example, con2 = 4 shows main_off and leaves con2 = 0, while con2 = 0 shows
     * main_d1 and leaves con2 = 1. panel 1–4 picks which con field is written; any other
     * value writes none.
     */
    public void showControl( int panel,int grade, View view, TextView textView) {
        ScaleAnimation scaleAnimation = null;
        if (grade == 0) {
            textView.setText(getString(R.string.main_d1));
            scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(baseContext, R.anim.main25);
        }
        if (grade == 1) {
            textView.setText(getString(R.string.main_d2));
            scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(baseContext, R.anim.main50);
        }
        if (grade == 2) {
            textView.setText(getString(R.string.main_d3));
            scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(baseContext, R.anim.main75);
        }
        if (grade == 3) {
            textView.setText(getString(R.string.main_d4));
            scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(baseContext, R.anim.main100);
        }
        if (grade == 4) {
            textView.setText(getString(R.string.main_off));
            scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(baseContext, R.anim.main3);
        }
        if (scaleAnimation != null) {
            view.startAnimation(scaleAnimation);
        }

        // 切换到下一档，超过最高档回到关
        grade++;
        if (grade > 4) {
            grade = 0;
        }
        switch (panel){
            case 1:  con1=grade; break;
            case 2:  con2=grade; break;
            case 3:  con3=grade; break;
            case 4:  con4=grade; break;
        }
        // checkMain runs after the field write, so the master switch reflects the new level.
        checkMain();
        // A panel turned on with no countdown running gets the default 01:00 runtime. Turning a
        // panel off leaves the countdown alone.
        if (grade != 0) {
            if(time==0) {
                mainBeancu.setRuntime("01:00");
                setTime(dateToMillis(mainBeancu.getRuntime()));
            }
        }

        setjxTime(time_k1,time_g1,time_k2,time_g2,time_k3,time_g3,time_k4,time_g4,
                con1,con2,con3,con4,
                tv_k1,tv_k2,tv_k3,tv_k4,
                tv_g1,tv_g2,tv_g3,tv_g4);

    }

    /**
     * Display-only overload: it draws the given level without touching con1–con4. Here label
     * main_dN belongs to level N, while the click overload shows main_dN for level N-1. Levels
     * above 4, such as 5, are drawn as off. previousGrade is the level being left and picks which
     * off animation plays when grade is 0.
     */
    public void showControl( int grade, View view, TextView textView,int previousGrade) {
        if (grade > 4) {
            grade = 0;
        }
        ScaleAnimation scaleAnimation = null;
        if (grade == 1) {
            textView.setText(getString(R.string.main_d1));
            scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(baseContext, R.anim.main25);
        }
        if (grade == 2) {
            textView.setText(getString(R.string.main_d2));
            scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(baseContext, R.anim.main50);
        }
        if (grade == 3) {
            textView.setText(getString(R.string.main_d3));
            scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(baseContext, R.anim.main75);
        }
        if (grade == 4) {
            textView.setText(getString(R.string.main_d4));
            scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(baseContext, R.anim.main100);
        }

        if (grade == 0) {
            textView.setText(getString(R.string.main_off));

            // A previousGrade of 1–3 picks a matching off animation. 0, 4 and any other value use
            // main3.
            switch (previousGrade){
                case  1:
                    scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(baseContext, R.anim.main3_1);
                    break;
                case  2:
                    scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(baseContext, R.anim.main3_2);
                    break;
                case  3:
                    scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(baseContext, R.anim.main3_3);
                    break;
                default:
                    scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(baseContext, R.anim.main3);
                    break;
            }
        }
        if (scaleAnimation != null) {
            view.startAnimation(scaleAnimation);
        }


        setjxTime(time_k1,time_g1,time_k2,time_g2,time_k3,time_g3,time_k4,time_g4,
                con1,con2,con3,con4,
                tv_k1,tv_k2,tv_k3,tv_k4,
                tv_g1,tv_g2,tv_g3,tv_g4);


    }

    /**
     * Formats an ARGB int as 0xAARRGGBB with upper-case hex digits. For example, opaque red gives
     * "0xFFFF0000".
     */
    private String colorHex(int color){
        int a = Color.alpha(color);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        return String.format(Locale.getDefault(), "0x%02X%02X%02X%02X", a, r, g, b);
    }

    /**
     * Tints the swatch. In FE mode the reported DataUtils.COLOR is used as it is. Otherwise color
     * keeps its hue and saturation, and its value is raised to 1. For example, "800000" has HSV
     * (0, 1, about 0.5), which becomes (0, 1, 1) and shows FF0000. Parse errors are printed and
     * leave the tint unchanged.
     */
    public void setcolor(){

        try {
            String cucolor="";
            if("FE".equalsIgnoreCase(lightmode)) {
                int parseColor = Color.parseColor("#"+DataUtils.COLOR);
                img_main_color.setColorFilter(parseColor);
            }else {
                // 保留色相和饱和度，亮度调到最大
                int parseColor = Color.parseColor("#" + color);
                float[] hsv = new float[3];
                Color.colorToHSV(parseColor, hsv);
                float h = hsv[0];
                float s = hsv[1];

                int rgb = Color.HSVToColor(new float[]{h, s, 1f});

                cucolor = colorHex(rgb);

                // HSVToColor returns full alpha, so removing "0xFF" leaves six hex digits for
                // parseColor.
                if(!TextUtils.isEmpty(cucolor))   cucolor = cucolor.replace("0xFF", "");



                img_main_color.setColorFilter(Color.parseColor("#" + cucolor));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }



}
