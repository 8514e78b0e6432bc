/*
 * Binds each DeviceBean to a list row and handles the row's taps. Tapping the row reuses an
 * existing ViseBle connection or starts a new one, then opens MainActivity. The delete icon slides
 * in a delete panel, whose cancel text slides it away again and whose delete text disconnects and
 * removes the device. The adapter keeps the caller's device list, a four-colour palette and one
 * shared wait dialog, which is shown when a tap starts and closed by dismiss() on success, failure
 * or disconnect. Each bean's check flag marks the device last opened and sets both the checkbox
 * and the status text.
 */
package com.md.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.md.Bean.DeviceBean;
import com.md.aromatherapymachine.MainActivity;
import com.md.aromatherapymachine.R;
import com.md.base.App;
import com.md.utils.ActivityUtils;
import com.md.utils.CustomDialog;
import com.md.utils.DataUtils;
import com.md.utils.SetTTF;
import com.vise.baseble.ViseBle;
import com.vise.baseble.callback.IConnectCallback;
import com.vise.baseble.core.DeviceMirror;
import com.vise.baseble.exception.BleException;
import com.vise.utils.handler.HandlerUtil;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;

public class DeviceAdapter extends CommonAdapter<DeviceBean> {
    /**
     * The constructor replaces this with the caller's list itself, so deletions made here change
     * that same list.
     */
    ArrayList<DeviceBean> devices = new ArrayList<>();
    /**
     * Row background palette indexed by position % 4; the four adds in the constructor fix its
     * order.
     */
    ArrayList<Integer> colors = new ArrayList<>();
    reCallBack recallBack;
    Context mContext;

    public DeviceAdapter(Context context, int layoutId, ArrayList<DeviceBean> data, reCallBack reCallBack) {
        super(context, layoutId, data);
        this.devices = data;
        this.recallBack = reCallBack;
        this.mContext = context;
        // Row 0 gets listc, row 1 listc1, row 2 listc2 and row 3 lista; row 5 wraps back to listc1
        // because 5 % 4 = 1.
        colors.add(this.mContext.getColor(R.color.listc));
        colors.add(this.mContext.getColor(R.color.listc1));
        colors.add(this.mContext.getColor(R.color.listc2));
        colors.add(this.mContext.getColor(R.color.lista));
        // One wait dialog serves every row, and the show call in the row click is guarded by
        // isShowing, so repeated taps do not open a second one.
        mWaitDialog = new CustomDialog(this.mContext, R.style.CustomDialog, R.string.connet);
        mWaitDialog.setContentView(R.layout.dialog_custom);
    }

    @Override
    protected void convert(ViewHolder holder, DeviceBean deviceBean, int position) {
        LinearLayout ll_device = holder.getView(R.id.ll_device);
        RelativeLayout ll_delete = holder.getView(R.id.ll_delete);
        ll_device.setBackgroundColor(colors.get(position % 4));
        CheckBox device_name = holder.getView(R.id.cb_devive_name);
        LinearLayout img_delete = holder.getView(R.id.img_delete_device);

        device_name.setText(deviceBean.getName());
        device_name.setChecked(deviceBean.isCheck());
        TextView tv_cancel = holder.getView(R.id.tv_cancel);
        SwipeRevealLayout swipe = holder.getView(R.id.swipe_device);
        TextView tv_status = holder.getView(R.id.tv_device_status);
        SetTTF.setmedu(mContext, device_name);
        SetTTF.setmedu(mContext, tv_status);
        TextView tv_delete = holder.getView(R.id.tv_delete);
        TextView tv_delete_c = holder.getView(R.id.tv_delete_content);
        SetTTF.setmedu(mContext, tv_cancel);
        SetTTF.setmedu(mContext, tv_delete);
        SetTTF.setmedu(mContext, tv_delete_c);
        // Checked rows show the list_con text and all others show list_avli, matching the checkbox
        // state set just above.
        if (deviceBean.isCheck()) {
            tv_status.setText(mContext.getString(R.string.list_con));
        } else {
            tv_status.setText(mContext.getString(R.string.list_avli));
        }
        // An empty listener still makes the panel clickable, so taps on it stop there instead of
        // reaching the views behind it.
        ll_delete.setOnClickListener(view -> {
        });

        tv_cancel.setOnClickListener(view -> {
            // Slides the panel right by App.wid over 300 ms. The alpha keyframes 1,1,1,0 hold it
            // at 1 for the first two thirds of the run and then drop it to 0.
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(ll_delete, "translationX", 0, App.wid);
            ObjectAnimator animator2 = ObjectAnimator.ofInt(ll_delete, "alpha", 1, 1, 1, 0);
            AnimatorSet animatorSet = new AnimatorSet();

            //3. 接下来进行效果的融合
            animatorSet.play(animator1).with(animator2);
            //4. 设置动画的持续时间
            animatorSet.setDuration(300);
            //5. 设置好效果后, play开始播放
            animatorSet.start();
            animatorSet.addListener(new Animator.AnimatorListener() {
                //实现Animator.AnimatorListener接口,可以监听动画的执行情况
                @Override//监听动画开始执行情况
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Restores the row and hides the panel so the next delete tap starts from the
                    // hidden state.
                    ll_device.setVisibility(View.VISIBLE);
                    ll_delete.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        });


        tv_delete.setOnClickListener(v -> {
            // Disconnects first so a removed device does not keep a live BLE link.
            if (ViseBle.getInstance().isConnect(deviceBean.getBluetoothLeDevice())) {
                ViseBle.getInstance().disconnect(deviceBean.getBluetoothLeDevice());
            }
            // position is the one captured when this row was bound; the bean found there is
            // removed from the list by equality.
            devices.remove(devices.get(position));
            ll_device.setVisibility(View.VISIBLE);
            ll_delete.setVisibility(View.GONE);
            // Redraws the list before telling the owner through reCallBack, so the owner sees the
            // list after the removal.
            notifyDataSetChanged();
            recallBack.doWork();
        });
        ll_device.setOnClickListener(v -> {
            // The whole body runs only when ActivityUtils.isFastClick5(300) returns true.
            if(ActivityUtils.isFastClick5(300)) {
                // The device's address and name are stored in DataUtils statics before any
                // connecting, so they are set on both the already-connected path and the
                // new-connection path.
                DataUtils.ADD = deviceBean.getadd();
                DataUtils.NAME = deviceBean.getName();
                // Clears every check flag so that at most the tapped device ends up checked.
                for (int i = 0; i < devices.size(); i++) {
                    devices.get(i).setCheck(false);
                }

                if (!mWaitDialog.isShowing()) {
                    mWaitDialog.show();
                }

                // Already connected: no new connect call is made; the dialog closes, MainActivity
                // opens and this device is marked checked.
                if (ViseBle.getInstance().isConnect(deviceBean.getBluetoothLeDevice())) {
                    dismiss();
                    mContext.startActivity(new Intent(mContext, MainActivity.class));
                    deviceBean.setCheck(true);
                } else {
                    for (int i = 0; i < devices.size(); i++) {
                        devices.get(i).setCheck(false);
                    }
                    ViseBle.getInstance().disconnect();

                    ViseBle.getInstance().connect(deviceBean.getBluetoothLeDevice(), new IConnectCallback() {
                        @Override
                        public void onConnectSuccess(DeviceMirror deviceMirror) {
                            // On success, MainActivity opens and the device is checked only when
                            // ActivityUtils.isFastClicks() returns true.
                            if (ActivityUtils.isFastClicks()) {
                                // Connection callbacks post their work to the UI thread because
                                // they close the dialog and start an activity.
                                HandlerUtil.runOnUiThread(() -> {
                                    dismiss();
                                    mContext.startActivity(new Intent(mContext, MainActivity.class));
                                    deviceBean.setCheck(true);
                                });
                            }

                        }

                        @Override
                        public void onConnectFailure(BleException e) {
                            // Failure and disconnect only close the wait dialog; no device is
                            // marked checked.
                            HandlerUtil.runOnUiThread(() -> {
                                dismiss();
                            });
                        }

                        @Override
                        public void onDisconnect(boolean isActive) {
                            HandlerUtil.runOnUiThread(() -> {
                                dismiss();
                            });
                        }


                    });

                }
            }
        });

        img_delete.setOnClickListener(v -> {
            HandlerUtil.runOnUiThread(() -> {
                // Closes the swipe menu with animation before the delete panel is shown in its
                // place.
                swipe.close(true);
                ll_delete.setVisibility(View.VISIBLE);
                // Slides the panel in from App.wid minus 100 dp to 0 over 700 ms; with App.wid
                // 1080 and density 3, dip2px(100) is 300, so it starts at 780 px. The alpha
                // keyframes 0,1,1,1 reach 1 within the first third.
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(ll_delete, "translationX", App.wid - dip2px(100), 0);
                ObjectAnimator animator2 = ObjectAnimator.ofInt(ll_delete, "alpha", 0, 1, 1, 1);
                AnimatorSet animatorSet = new AnimatorSet();

                //3. 接下来进行效果的融合
                animatorSet.play(animator1).with(animator2);
                //4. 设置动画的持续时间
                animatorSet.setDuration(700);
                //5. 设置好效果后, play开始播放
                animatorSet.start();


            });
        });

    }

    /**
     * Multiplies by screen density and adds 0.5 before truncating, which rounds non-negative
     * values to nearest: 10 dp at density 2.625 gives 26.25 + 0.5 = 26.75, returned as 26.
     */
    public int dip2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Created in the constructor; the row click shows it and dismiss() closes it.
     */
    private CustomDialog mWaitDialog;

    //释放资源
    public void dismiss() {
        // Does nothing when the dialog is already hidden, so the success, failure and disconnect
        // callbacks can each call it.
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
    }

    /**
     * Owner hook called once after a device row is deleted and the list redrawn.
     */
    public interface reCallBack {
        void doWork();
    }
}
