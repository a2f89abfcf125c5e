/*
 * Screen for creating or editing one automation rule that pairs a single trigger (monitor) device
 * and its threshold with a list of target (control) devices. The launching intent supplies the
 * home, room and rule ids and an optional existing rule; an empty deviceId selects create mode,
 * and that choice drives the title, the delete button and whether saving goes through creat or
 * change. Picking devices, the name and the cover happens in other screens started for a result,
 * and onActivityResult writes their answers into shared fields (thresholds, command, uuid,
 * monitor_id, targets). The save methods then serialise those fields, and both end in
 * editDeviceAuto, which posts the rule and closes the screen when the result code is zero.
 */
package com.dorsavio.agriculture.device.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.utils.GlideUtil;
import com.common.utils.NetworkUtil;
import com.common.widgets.DialogCommon;
import com.dorsavio.agriculture.R;
import com.dorsavio.agriculture.base.AApplication;
import com.dorsavio.agriculture.base.BaseActivity;
import com.dorsavio.agriculture.base.tools.ToolsDialog;
import com.dorsavio.agriculture.base.tools.ToolsImage;
import com.dorsavio.agriculture.base.view.RoundImageView;
import com.dorsavio.agriculture.device.bean.Device;
import com.dorsavio.agriculture.device.bean.DeviceAuto;
import com.dorsavio.agriculture.even.EventUtil;
import com.dorsavio.agriculture.even.MessageEventEnum;
import com.dorsavio.agriculture.ground.AutoDeviceEditNameActivity;
import com.dorsavio.agriculture.ground.AutoDeviceThemeListActivity;
import com.dorsavio.agriculture.ground.adapter.AdapterDeviceCondition;
import com.dorsavio.agriculture.util.CustomCallback;
import com.dorsavio.agriculture.util.DialogUtil;
import com.dorsavio.agriculture.util.OKHttpUtil;
import com.dorsavio.agriculture.util.ToastUtil;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceAutoSettingA extends BaseActivity {
    @BindView(R.id.tvRight)
    TextView tvRight;
    /**
     * Composite key of the chosen trigger, rebuilt as id_cardId_uuid on each trigger pick (for
     * example 12, 3 and "ab" give "12_3_ab"). It starts empty and is sent as extra.monitor_id by
     * both save methods.
     */
    private String monitor_id = "";
    /**
     * Rule being edited, taken from the intent. In create mode it stays null until the first
     * trigger pick, when setViewDataMonitor builds an empty shell to hold the trigger details.
     */
    private DeviceAuto deviceAuto;
    /**
     * An empty string means create mode; setViewData, the save button, and the loading-dialog
     * texts in editDeviceAuto all test it the same way.
     */
    private String deviceId = "";
    private String homeId = "";
    private String roomId = "";
    private LinearLayout mLinTriggerParent;
    private ImageView mImgTriggerDeviceIcon;
    private TextView mTvTriggerDeviceName;
    private TextView mTvTriggerDeviceType;
    private FrameLayout mFlTriggerConditions;
    private FrameLayout mFlExecutionConditions;
    private ImageView mImgAddTrigger;
    private ImageView mImgAddExecution;
    private TextView mTvName;
    private RoundImageView mRvImgBg;
    private String mUrlCover;
    private Button mBtnDelete;
    /**
     * Trigger fields sent in the conf payload. They are seeded from the stored rule in edit mode
     * and replaced on every trigger pick. mMax and mMin are threshold strings, and setType decides
     * how they are read: "int" means a range, anything else a single bound.
     */
    private String mTypeName;
    private String mCommand;
    private String mUuid;
    private String mMax;
    private String mMin;
    private String setType;
    private RecyclerView mRecyclerView;
    private AdapterDeviceCondition mAdapterDeviceCondition;
    /**
     * Trigger device from the latest pick in this session. creat refuses to save without it;
     * change does not need it, because it reads the trigger details from deviceAuto instead.
     */
    private Device mDevicesBean;
    /**
     * Current trigger description, passed to every device-picker launch. In create mode it stays
     * null until setViewDataMonitor builds it.
     */
    private DeviceAuto.Extra.SourceInfo sourceInfo;
    /**
     * Control targets in display order. Adapter positions from clicks and long presses index into
     * this list, and both save methods serialise it.
     */
    private List<DeviceAuto.Extra.Target> targets = new ArrayList<>();

    /**
     * Entry point for both modes: pass an empty deviceId and a null rule to create, or the rule's
     * id and its DeviceAuto to edit.
     */
    public static void star(Context context, String deviceId, String homeId, String roomId, DeviceAuto deviceAuto) {
        Intent intent = new Intent(context, DeviceAutoSettingA.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("homeId", homeId);
        intent.putExtra("roomId", roomId);
        intent.putExtra("deviceAuto", deviceAuto);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_device_auto;
    }

    @Override
    protected void getIntentData() {
        deviceId = getIntent().getStringExtra("deviceId");
        homeId = getIntent().getStringExtra("homeId");
        roomId = getIntent().getStringExtra("roomId");
        deviceAuto = getIntent().getParcelableExtra("deviceAuto");
        // The three lookups are independent. sourceInfo, monitor_id and the target list are each
        // taken over only when their parts exist, so a new rule leaves them at null, empty and an
        // empty list.
        if (deviceAuto != null && deviceAuto.getExtra() != null && deviceAuto.getExtra().getSource_info() != null) {
            sourceInfo = deviceAuto.getExtra().getSource_info();
        }
        if (deviceAuto != null && deviceAuto.getExtra() != null && deviceAuto.getExtra().getSource_info().getExtra().getMonitor_id() != null) {
            monitor_id = deviceAuto.getExtra().getSource_info().getExtra().getMonitor_id();
        }
        if (deviceAuto != null && deviceAuto.getExtra() != null && deviceAuto.getExtra().getTargets() != null) {
            // Targets are copied into the screen's own list, which the picker results, deletion
            // and both save methods work on.
            targets.addAll(deviceAuto.getExtra().getTargets());
        }
    }

    @Override
    protected void init(Bundle saveInstanceState) {
        // The create title is set first; setViewData replaces it in edit mode.
        setTitleText("新建自动化");
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
        // The order matters: initView binds the views and builds the adapter, setViewData then
        // fills them, and setListener attaches to the adapter.
        initView();
        setViewData();
        setListener();
    }

    private void setViewData() {
        // Edit mode shows the stored trigger and targets and locks the add-trigger icon. It also
        // seeds the shared trigger fields from the stored rule, so change can resend them
        // unchanged if nothing is re-picked.
        if (!"".equals(deviceId)) {
            setTitleText("修改自动化");
            mLinTriggerParent.setVisibility(View.VISIBLE);
            GlideUtil.displayImage(mContext, ToolsImage.getImageUrl(deviceAuto.getExtra().getSource_info().getDevice_icon()), mImgTriggerDeviceIcon);
            mTvTriggerDeviceName.setText(deviceAuto.getExtra().getSource_info().getDevice_name());
            DeviceAuto.Extra.SourceInfo sourceInfo = deviceAuto.getExtra().getSource_info();
            String ts;
            // For "int" both bounds are parsed as floats. max > min reads as triggering outside
            // the range, otherwise inside. For example, max "30" and min "10" give "10.0-30.0"
            // with the outside label, while max "10" and min "30" give "10.0-30.0" with the inside
            // label. Other types show a single bound: max if it is set, otherwise min.
            if ("int".equals(sourceInfo.getExtra().getSet_type())) {
                float max = Float.parseFloat(sourceInfo.getExtra().getMax());
                float min = Float.parseFloat(sourceInfo.getExtra().getMin());
                if (max > min) {
                    ts = min + "-" + max + "区间阈值外触发";
                } else {
                    ts = max + "-" + min + "区间阈值内触发";
                }
            } else {
                if (!TextUtils.isEmpty(sourceInfo.getExtra().getMax())) {
                    ts = "高于阈值" + sourceInfo.getExtra().getMax() + "触发";
                } else {
                    ts = "低于阈值" + sourceInfo.getExtra().getMin() + "触发";
                }
            }
            // The label is the source name followed by the threshold text in parentheses.
            mTvTriggerDeviceType.setText(deviceAuto.getExtra().getSource_info().getName() + "(" + ts + ")");
            mFlTriggerConditions.setVisibility(View.GONE);
            // The add-trigger icon is disabled while a trigger is shown. Removing the trigger by
            // long press enables it again.
            mImgAddTrigger.setEnabled(false);
            mImgAddTrigger.setImageResource(R.drawable.icon_inadd);
            mFlExecutionConditions.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mAdapterDeviceCondition.setData(deviceAuto.getExtra().getTargets());
            mTvName.setText(deviceAuto.getExtra().getName());
            GlideUtil.displayImage(mContext, ToolsImage.getImageUrl(deviceAuto.getExtra().getCover()), mRvImgBg);
            mTypeName = deviceAuto.getExtra().getSource_info().getName();
            mUrlCover = deviceAuto.getExtra().getCover();
            if (deviceAuto.getExtra().getSource_info() != null) {
                // An absent threshold stays null, so it is left out when the rule is saved.
                mMax = deviceAuto.getExtra().getSource_info().getExtra().getMax();
                mMin = deviceAuto.getExtra().getSource_info().getExtra().getMin();
                setType = deviceAuto.getExtra().getSource_info().getExtra().getSet_type();
            }
            // A non-empty mUuid is what change later checks to accept the trigger.
            mCommand = deviceAuto.getExtra().getSource_info().getCommand();
            mUuid = deviceAuto.getExtra().getSource_info().getUuid();
            mBtnDelete.setVisibility(View.VISIBLE);
        } else {
            // Create mode shows the empty placeholders for trigger and targets and hides the
            // delete button, since there is nothing to delete yet.
            setTitleText("新建自动化");
            mLinTriggerParent.setVisibility(View.GONE);
            mFlTriggerConditions.setVisibility(View.VISIBLE);
            mImgAddTrigger.setEnabled(true);
            mImgAddTrigger.setImageResource(R.drawable.icon_add);
            mRecyclerView.setVisibility(View.GONE);
            mFlExecutionConditions.setVisibility(View.VISIBLE);
            mBtnDelete.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the trigger picked in the device list and copies its details into deviceAuto's source
     * info. It reads mMax, mMin and setType, so onActivityResult sets those first. The label takes
     * the monitor name from mDevicesBean, which the caller has just set to the same device.
     */
    private void setViewDataMonitor(Device deviceBean) {
        if (deviceBean != null) {
            mLinTriggerParent.setVisibility(View.VISIBLE);
            GlideUtil.displayImage(mContext, ToolsImage.getImageUrl(deviceBean.getInfo().getIcon()), mImgTriggerDeviceIcon);
            mTvTriggerDeviceName.setText(deviceBean.getInfo().getExtra().getName());
            String ts;
            // The threshold text is built the same way as in setViewData, but from the fields just
            // returned by the picker rather than from the stored rule.
            if ("int".equals(setType)) {
                float max = Float.parseFloat(mMax);
                float min = Float.parseFloat(mMin);
                if (max > min) {
                    ts = min + "-" + max + "区间阈值外触发";
                } else {
                    ts = max + "-" + min + "区间阈值内触发";
                }
            } else {
                if (!TextUtils.isEmpty(mMax)) {
                    ts = "高于阈值" + mMax + "触发";
                } else {
                    ts = "低于阈值" + mMin + "触发";
                }
            }
            mTvTriggerDeviceType.setText(mDevicesBean.getMonitor().getName() + "(" + ts + ")");
            mFlTriggerConditions.setVisibility(View.GONE);
            mImgAddTrigger.setEnabled(false);
            mImgAddTrigger.setImageResource(R.drawable.icon_inadd);

            // Create mode has no rule yet, so an empty one is built. Its source info is also kept
            // in sourceInfo, so later picker launches receive it.
            if (deviceAuto == null) {
                deviceAuto = new DeviceAuto();
                DeviceAuto.Extra extra = new DeviceAuto.Extra();
                sourceInfo = new DeviceAuto.Extra.SourceInfo();
                DeviceAuto.Extra.SourceInfo.SourceInfoExtra sourceInfoExtra = new DeviceAuto.Extra.SourceInfo.SourceInfoExtra();
                sourceInfo.setExtra(sourceInfoExtra);
                extra.setSource_info(sourceInfo);
                deviceAuto.setExtra(extra);
            }
            // These writes are what change reads, so an edit that swaps the trigger sends the new
            // device's icon, key, name, types and defaults.
            if (deviceAuto != null && deviceAuto.getExtra() != null && deviceAuto.getExtra().getSource_info() != null) {
                deviceAuto.getExtra().getSource_info().setDevice_icon(deviceBean.getInfo().getIcon());
                deviceAuto.getExtra().getSource_info().setType(mDevicesBean.getMonitor().getType());
                deviceAuto.getExtra().getSource_info().setDev_key(deviceBean.getInfo().getDev_key());
                deviceAuto.getExtra().getSource_info().getExtra().setType(deviceBean.getMonitor().getType());
                deviceAuto.getExtra().getSource_info().setDevice_name(deviceBean.getInfo().getExtra().getName());
                // The defaults are stored as strings by concatenating with an empty string.
                deviceAuto.getExtra().getSource_info().getExtra().setDefault_min("" + deviceBean.getMonitor().getMin());
                deviceAuto.getExtra().getSource_info().getExtra().setDefault_max("" + deviceBean.getMonitor().getMax());
                deviceAuto.getExtra().getSource_info().getExtra().setSet_type(setType);
                deviceAuto.getExtra().getSource_info().getExtra().setMax(mMax);
                deviceAuto.getExtra().getSource_info().getExtra().setMin(mMin);
            }

        } else {
            // With no device, the placeholder and the enabled add icon come back.
            mLinTriggerParent.setVisibility(View.GONE);
            mFlTriggerConditions.setVisibility(View.VISIBLE);
            mImgAddTrigger.setEnabled(true);
            mImgAddTrigger.setImageResource(R.drawable.icon_add);
        }
    }

    /**
     * Shows the target list when it has entries, or the empty placeholder otherwise. It runs after
     * each add or replace, so the adapter always gets the current list.
     */
    private void setViewDataControl() {
        if (targets != null && targets.size() > 0) {
            mFlExecutionConditions.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mAdapterDeviceCondition.setData(targets);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mFlExecutionConditions.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every picker launch passes the room and home ids and sourceInfo. The request code (999 for
     * the trigger, 888 for a new target, 777 to replace a target) tells onActivityResult which
     * branch handles the answer.
     */
    private void setListener() {
        //监测设备
        mImgAddTrigger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add icon and the placeholder both open the same trigger picker with no
                // preselected id.
                AutoDeviceListA.star(DeviceAutoSettingA.this, "监测设备", roomId, homeId, "monitor", 2, 1, 999, "", sourceInfo);
            }
        });
        mFlTriggerConditions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoDeviceListA.star(DeviceAutoSettingA.this, "监测设备", roomId, homeId, "monitor", 2, 1, 999, "", sourceInfo);
            }
        });

        //控制设备
        mImgAddExecution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add icon and the placeholder both open the target picker for a new entry
                // with no preselected id.
                AutoDeviceListA.star(DeviceAutoSettingA.this, "控制设备", roomId, homeId, "control", 1, 1, 888, "", sourceInfo);
            }
        });
        mFlExecutionConditions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoDeviceListA.star(DeviceAutoSettingA.this, "控制设备", roomId, homeId, "control", 1, 1, 888, "", sourceInfo);
            }
        });

        mLinTriggerParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the trigger that is shown reopens the picker with the current
                // monitor_id, unlike the empty string passed from the add controls.
                AutoDeviceListA.star(DeviceAutoSettingA.this, "监测设备", roomId, homeId, "monitor", 2, 1, 999, monitor_id, sourceInfo);
            }
        });

        mLinTriggerParent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press asks for confirmation before clearing the trigger. Returning true
                // consumes the event, so no click follows.
                ToolsDialog.showSureDialog(DeviceAutoSettingA.this, "是否删除触发条件?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deletMonitorDevice();
                    }
                });
                return true;
            }
        });
        mAdapterDeviceCondition.setListener(new AdapterDeviceCondition.ITListener() {
            @Override
            public void itemLongClick(int position) {
                // The target is removed only after confirmation.
                ToolsDialog.showSureDialog(DeviceAutoSettingA.this, "是否删除执行条件?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deletControlDevice(position);
                    }
                });
            }

            @Override
            public void itemClick(int postion, int targetID) {
                // Replaces the target at this position. The position goes out with request 777 and
                // comes back as the POSTION extra, and the current target's uuid is passed as the
                // preselected id.
                AutoDeviceListA.star(DeviceAutoSettingA.this, "控制设备", roomId, homeId, "control", 1, postion, 777, targets.get(postion).getUuid(), sourceInfo);
            }
        });
    }

    /**
     * Saves a new rule. The checks run in order and stop at the first failure. The trigger part of
     * the payload is built from mDevicesBean, the device most recently picked in this session and
     * not removed since.
     */
    private void creat() {
        // The name is trimmed, so a name made only of spaces counts as empty.
        String name = mTvName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToastCenter("名字不能为空");
            return;
        }
        if (TextUtils.isEmpty(mUrlCover)) {
            ToastUtil.showToastCenter("主题不能为空");
            return;
        }
        if (mDevicesBean == null) {
            ToastUtil.showToastCenter("触发设备不能为空");
            return;
        }
        if (targets == null || targets.size() == 0) {
            ToastUtil.showToastCenter("执行设备不能为空");
            return;
        }

        // jsonObject describes the trigger and is sent as conf; jsonObject1 is its nested extra;
        // jsonArray holds one object per target and is sent as triggers.
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            jsonObject.put("name", mTypeName);
            jsonObject.put("uuid", mUuid);
            jsonObject.put("command", mCommand);
            jsonObject.put("device_icon", mDevicesBean.getInfo().getIcon());
            jsonObject.put("dev_key", mDevicesBean.getInfo().getDev_key());
            jsonObject.put("device_name", mDevicesBean.getMeta().getName());
            jsonObject.put("type", mDevicesBean.getMonitor().getType());
            jsonObject1.put("monitor_id", monitor_id);
            jsonObject1.put("max", mMax);
            jsonObject1.put("min", mMin);
            jsonObject1.put("set_type", setType);
            jsonObject1.put("setType", setType);
            // The defaults come from the freshly picked device here, whereas change takes them
            // from the strings stored on the source info.
            jsonObject1.put("default_max", mDevicesBean.getMonitor().getMax());
            jsonObject1.put("default_min", mDevicesBean.getMonitor().getMin());
            jsonObject1.put("type", mDevicesBean.getMonitor().getType());
            jsonObject.put("extra", jsonObject1);
            for (int i = 0; i < targets.size(); i++) {
                JSONObject jsonObject2 = new JSONObject();
                jsonObject2.put("name", targets.get(i).getName());
                jsonObject2.put("uuid", targets.get(i).getUuid());
                jsonObject2.put("command", targets.get(i).getCommand());
                jsonObject2.put("device_icon", targets.get(i).getDevice_icon());
                jsonObject2.put("dev_key", targets.get(i).getDev_key());
                jsonObject2.put("device_name", targets.get(i).getDevice_name());
                jsonObject2.put("type", targets.get(i).getType());
                jsonArray.put(jsonObject2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        editDeviceAuto(name, mUrlCover, jsonObject.toString(), jsonArray.toString());
    }

    /**
     * Posts the rule for both create and edit. deviceId is passed through, and the same empty
     * check picks the dialog texts. Without a connection it only shows a failure dialog. On code 0
     * it posts the RefreshDeviceAuto event and finishes; any other code shows the server message
     * and keeps the screen open for another try.
     */
    public void editDeviceAuto(String name, String profile, String conf, String triggers) {
        if (!NetworkUtil.isConnected(AApplication.getInstance())) {
            mDialogLoading.setLockedFailed("网络连接错误");
            mDialogLoading.show();
            return;
        }
        OKHttpUtil.editDeviceAuto(deviceId, homeId, roomId, name, profile, conf, triggers, new CustomCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The loading dialog opens when the request starts, and the later success or
                // failure text replaces it.
                mDialogLoading.setLocking("".equals(deviceId) ? "创建设备" : "编辑设备");
                mDialogLoading.show();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e("编辑设备onError", "" + response.getException().getMessage());
                mDialogLoading.setLockedFailed("".equals(deviceId) ? "创建设备失败" : "编辑设备失败");
            }

            @Override
            public void requestSuccess(int code, String data, String message) {
                Log.e("编辑设备onSuccess", data);
                if (code == 0) {
                    mDialogLoading.setLockedSuccess("".equals(deviceId) ? "创建设备成功" : "编辑设备成功");
                    EventUtil.sentEvent(MessageEventEnum.RefreshDeviceAuto.name());
                    finish();
                } else {
                    mDialogLoading.setLockedFailed(message);
                }
            }
        });
    }

    /**
     * Deletes the rule identified by homeId and deviceId. It is reached only through the confirm
     * dialog of the delete button, which is shown in edit mode. Results are handled as in
     * editDeviceAuto.
     */
    public void delAutoDevice() {
        if (!NetworkUtil.isConnected(AApplication.getInstance())) {
            mDialogLoading.setLockedFailed("网络连接错误");
            mDialogLoading.show();
            return;
        }
        OKHttpUtil.delAutoDevice(homeId, deviceId, new CustomCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                mDialogLoading.setLocking("删除设备");
                mDialogLoading.show();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e("删除设备onError", "" + response.getException().getMessage());
                mDialogLoading.setLockedFailed("删除设备失败");
            }

            @Override
            public void requestSuccess(int code, String data, String message) {
                Log.e("删除设备onSuccess", data);
                if (code == 0) {
                    mDialogLoading.setLockedSuccess("删除设备成功");
                    EventUtil.sentEvent(MessageEventEnum.RefreshDeviceAuto.name());
                    finish();
                } else {
                    mDialogLoading.setLockedFailed(message);
                }
            }
        });
    }

    /**
     * Save in edit mode. Unlike creat, it needs no fresh pick: the trigger details come from
     * deviceAuto's source info, which setViewDataMonitor updates when the trigger is re-picked. A
     * trigger counts as present while mUuid is non-empty.
     */
    private void change() {
        String name = mTvName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToastCenter("名字不能为空");
            return;
        }
        if (TextUtils.isEmpty(mUrlCover)) {
            ToastUtil.showToastCenter("主题不能为空");
            return;
        }

        if (deviceAuto == null) {
            ToastUtil.showToastCenter("设备不能为空");
            return;
        }
        if (deviceAuto.getExtra().getSource_info() == null) {
            ToastUtil.showToastCenter("触发设备不能为空");
            return;
        }
        if (TextUtils.isEmpty(mUuid)) {
            ToastUtil.showToastCenter("触发设备不能为空");
            return;
        }

        if (targets == null || targets.size() == 0) {
            ToastUtil.showToastCenter("执行设备不能为空");
            return;
        }

        // The payload has the same shape as in creat, so the server receives identical keys for
        // both modes.
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            jsonObject.put("name", mTypeName);
            jsonObject.put("uuid", mUuid);
            jsonObject.put("command", mCommand);
            jsonObject.put("device_icon", deviceAuto.getExtra().getSource_info().getDevice_icon());
            jsonObject.put("dev_key", deviceAuto.getExtra().getSource_info().getDev_key());
            jsonObject.put("device_name", deviceAuto.getExtra().getSource_info().getDevice_name());
            jsonObject.put("type", deviceAuto.getExtra().getSource_info().getType());
            jsonObject1.put("monitor_id", monitor_id);
            jsonObject1.put("max", mMax);
            jsonObject1.put("min", mMin);
            jsonObject1.put("set_type", setType);
            jsonObject1.put("setType", setType);
            // The defaults are the strings stored on the source info, either from the original
            // rule or written by setViewDataMonitor.
            jsonObject1.put("default_max", deviceAuto.getExtra().getSource_info().getExtra().getDefault_max());
            jsonObject1.put("default_min", deviceAuto.getExtra().getSource_info().getExtra().getDefault_min());
            jsonObject1.put("type", deviceAuto.getExtra().getSource_info().getExtra().getType());
            jsonObject.put("extra", jsonObject1);

            for (int i = 0; i < targets.size(); i++) {
                JSONObject jsonObject2 = new JSONObject();
                jsonObject2.put("name", targets.get(i).getName());
                jsonObject2.put("uuid", targets.get(i).getUuid());
                jsonObject2.put("command", targets.get(i).getCommand());
                jsonObject2.put("device_icon", targets.get(i).getDevice_icon());
                jsonObject2.put("dev_key", targets.get(i).getDev_key());
                jsonObject2.put("device_name", targets.get(i).getDevice_name());
                jsonObject2.put("type", targets.get(i).getType());
                jsonArray.put(jsonObject2);
            }
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        editDeviceAuto(name, mUrlCover, jsonObject.toString(), jsonArray.toString());


    }

    /**
     * Looks up the element at the position and removes that object, then pushes the list back to
     * the adapter. When the list becomes empty, the placeholder is shown again.
     */
    private void deletControlDevice(int postion) {
        targets.remove(targets.get(postion));
        mAdapterDeviceCondition.setData(targets);
        if (targets.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            mFlExecutionConditions.setVisibility(View.VISIBLE);
        }
    }

    /**
     * mUuid and mDevicesBean are cleared, so neither save goes through until another trigger is
     * picked. The thresholds and monitor_id keep their old values until then.
     */
    private void deletMonitorDevice() {
        mUuid = "";
        mDevicesBean = null;
        mLinTriggerParent.setVisibility(View.GONE);
        mFlTriggerConditions.setVisibility(View.VISIBLE);
        mImgAddTrigger.setEnabled(true);
        mImgAddTrigger.setImageResource(R.drawable.icon_add);
    }

    private void initView() {
        mLinTriggerParent = (LinearLayout) findViewById(R.id.lin_trigger_conditions);
        mImgTriggerDeviceIcon = (ImageView) findViewById(R.id.img_device_icon);
        mTvTriggerDeviceName = (TextView) findViewById(R.id.tv_device_name);
        mTvTriggerDeviceType = (TextView) findViewById(R.id.tv_device_type);
        mFlTriggerConditions = (FrameLayout) findViewById(R.id.fl_trigger_conditions);
        mFlExecutionConditions = (FrameLayout) findViewById(R.id.fl_execution_conditions);
        mImgAddTrigger = (ImageView) findViewById(R.id.img_add_trigger_conditions);
        mImgAddExecution = (ImageView) findViewById(R.id.img_add_execution_conditions);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mRvImgBg = (RoundImageView) findViewById(R.id.rv_img_bg);
        mBtnDelete = (Button) findViewById(R.id.btn_delete);
        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created here, before setListener registers its click callbacks.
        mAdapterDeviceCondition = new AdapterDeviceCondition(this);
        mRecyclerView.setAdapter(mAdapterDeviceCondition);
    }

    /**
     * The name editor uses request 1001 and gets the current name as the NAME extra, and the cover
     * picker uses 1000. The save button chooses creat or change by mode, and delete asks for
     * confirmation first.
     */
    @OnClick({R.id.llName, R.id.rlBG, R.id.tvRight, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llName:
                startActivityForResult(new Intent(mContext, AutoDeviceEditNameActivity.class).putExtra("NAME", mTvName.getText().toString().trim()), 1001);
                break;
            case R.id.rlBG:
                Intent intent = new Intent(mContext, AutoDeviceThemeListActivity.class);
                startActivityForResult(intent, 1000);
                break;
            case R.id.tvRight:
                if ("".equals(deviceId)) {
                    creat();
                } else {
                    change();
                }
                break;
            case R.id.btn_delete:
                DialogUtil.showDialog(mContext, "是否需要删除该设备？", "取消", "确定", Gravity.CENTER, new DialogCommon.DialogListener() {
                    @Override
                    public void sure(DialogCommon mDialog) {
                        // The dialog is dismissed before the request starts, so the loading dialog
                        // is not hidden behind it.
                        mDialog.dismiss();
                        delAutoDevice();
                    }

                    @Override
                    public void cancle(DialogCommon mDialog) {

                    }
                });

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == 888) {
            if (data == null) {
                return;
            }

            // Only mUrlCover and the preview change. The empty check in both save methods depends
            // on this field.
            mUrlCover = data.getStringExtra("URL");
            GlideUtil.displayImage(mContext, ToolsImage.getImageUrl(mUrlCover), mRvImgBg);
        }
        if (requestCode == 1001 && resultCode == 222) {
            if (data == null) {
                return;
            }

            // The edited name is written only into the view; both save methods read it back from
            // there.
            String content = data.getStringExtra("NAME");
            mTvName.setText(content);
        }

        // Trigger picked: the thresholds, device and command are stored before setViewDataMonitor
        // runs, because it reads them. monitor_id is rebuilt as id_cardId_uuid from the new
        // device.
        if (requestCode == 999) {
            if (data != null) {
                mMax = data.getStringExtra("max");
                mMin = data.getStringExtra("min");
                setType = data.getStringExtra("set_type");
                Log.e("自动化", "mMin=" + mMin);
                Log.e("自动化", "mMax=" + mMax);
                Log.e("自动化", "setType=" + setType);
                mDevicesBean = (Device) data.getSerializableExtra("DEVICE_BEAN");
                mCommand = data.getStringExtra("COMMAND_BEAN");
                mTypeName = mDevicesBean.getMonitor().getName();
                mUuid = mDevicesBean.getUuid();
                monitor_id = mDevicesBean.getId() + "_" + mDevicesBean.getCard_id() + "_" + mUuid;
                setViewDataMonitor(mDevicesBean);
            }
        } else if (requestCode == 888) {
            if (data != null) {
                String name = data.getStringExtra("name");
                String command = data.getStringExtra("COMMAND_BEAN");
                Device deviceBean = (Device) data.getSerializableExtra("DEVICE_BEAN");
                DeviceAuto.Extra.Target target = new DeviceAuto.Extra.Target();
                target.setDevice_icon(deviceBean.getInfo().getIcon());
                target.setName(name);
                target.setUuid(deviceBean.getUuid());
                target.setCommand(command);
                target.setDev_key(deviceBean.getInfo().getDev_key());
                target.setDevice_icon(deviceBean.getInfo().getIcon());
                target.setDevice_name(deviceBean.getMeta().getName());
                target.setType(deviceBean.getType());
                target.setId(deviceBean.getId());
                targets.add(target);
                setViewDataControl();
            }
        } else if (requestCode == 777) {
            if (data != null) {
                String name = data.getStringExtra("name");
                String command = data.getStringExtra("COMMAND_BEAN");
                // The position defaults to 0 when the extra is missing. The target there is
                // replaced with set, so the list size stays the same.
                int postion = data.getIntExtra("POSTION", 0);
                Device deviceBean = (Device) data.getSerializableExtra("DEVICE_BEAN");
                DeviceAuto.Extra.Target target = new DeviceAuto.Extra.Target();
                target.setDevice_icon(deviceBean.getInfo().getIcon());
                target.setName(name);
                target.setUuid(deviceBean.getUuid());
                target.setCommand(command);
                target.setDev_key(deviceBean.getInfo().getDev_key());
                target.setDevice_icon(deviceBean.getInfo().getIcon());
                target.setDevice_name(deviceBean.getMeta().getName());
                target.setType(deviceBean.getType());
                target.setId(deviceBean.getId());
                targets.set(postion, target);
                setViewDataControl();
            }
        }
    }
}
