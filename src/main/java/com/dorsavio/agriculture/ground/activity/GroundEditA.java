/*
 * Lets the user rename an existing plot (a Room) that arrives through the launching Intent. star()
 * packs the Room under the "room" extra, getIntentData reads it into the room field, and
 * initViewShow fills the name, type, address, image, coordinates and area from it. The commit
 * button checks the trimmed name and passes it to editRoom, which sends the home id, room id, new
 * name and type to the server. On result code 0 it posts a RefreshRoom event and closes the
 * screen; any other outcome keeps the screen open and shows the failure in the loading dialog.
 */
package com.dorsavio.agriculture.ground.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.utils.GlideUtil;
import com.common.utils.NetworkUtil;
import com.dorsavio.agriculture.R;
import com.dorsavio.agriculture.base.BaseFragmentActivity;
import com.dorsavio.agriculture.base.tools.ToolsImage;
import com.dorsavio.agriculture.base.utils.ConvertUtils;
import com.dorsavio.agriculture.even.EventUtil;
import com.dorsavio.agriculture.even.MessageEventEnum;
import com.dorsavio.agriculture.ground.bean.Room;
import com.dorsavio.agriculture.util.CustomCallback;
import com.dorsavio.agriculture.util.OKHttpUtil;
import com.dorsavio.agriculture.util.StringUtil;
import com.dorsavio.agriculture.util.ThemUtil;
import com.dorsavio.agriculture.util.ToastUtil;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public class GroundEditA extends BaseFragmentActivity {

    @BindView(R.id.viewTop)
    View viewTop;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvLnt)
    TextView tvLnt;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.btCommit)
    Button btCommit;

    /**
     * Plot being edited, read from the "room" extra; when it is null initViewShow leaves every
     * view at its layout default.
     */
    private Room room;//编辑的地块

    /**
     * The extra key must match the one getIntentData reads, and Room must be Parcelable to travel
     * in the Intent.
     */
    public static void star(Context context, Room room) {
        Intent intent = new Intent(context, GroundEditA.class);
        intent.putExtra("room", room);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ground_edit;
    }

    @Override
    protected void getIntentData() {
        room = getIntent().getParcelableExtra("room");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
    }

    /**
     * View部分
     */
    private void initView() {
        // On KitKat and later the top spacer takes the status bar height so the content sits below
        // it; the cast assumes viewTop's layout params are LinearLayout params and would throw
        // otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewTop.getLayoutParams();
            layoutParams.height = ConvertUtils.getStatusBarHeight(getResources());
            viewTop.setLayoutParams(layoutParams);
        }
        btCommit.setTextColor(ThemUtil.getThemColor());

        initViewShow();
    }

    private void initViewShow() {
        if(room != null){
            if(room.getExtra() != null && room.getExtra().getType_name() != null){
                tvType.setText(room.getExtra().getType_name());
            }
            if (room.getExtra() != null) {
                tvAddress.setText(room.getExtra().getAddress());
            }
            etName.setText(room.getName());
            // Defaults to an empty string so ToolsImage.getImageUrl never receives null when the
            // extra or its image is missing.
            String image= "";
            if (room.getExtra() != null && room.getExtra().getImage()!= null) {
                image = room.getExtra().getImage();
            }
            GlideUtil.displayImage(mContext, ToolsImage.getImageUrl(image), ivIcon);
            if(room.getExtra() != null){
                // If either formatting call throws, both fields are cleared together, so a filled
                // coordinate line never shows beside a missing area or the reverse.
                try{
                    tvLnt.setText(StringUtil.to6(room.getExtra().getLatitude()) + "°，" + StringUtil.to6(room.getExtra().getLongitude()) + "°");
                    tvArea.setText(StringUtil.to2(room.getExtra().getMu_area()) + "亩");
                }catch (Exception e){
                    tvLnt.setText("");
                    tvArea.setText("");
                }
            }else {
                tvLnt.setText("");
                tvArea.setText("");
            }
        }
    }

    //编辑地块接口
    public void editRoom(String room_name) {
        // When offline, the failure is shown in the dialog and no request is sent.
        if (!NetworkUtil.isConnected(getApplication())) {
            mDialogLoading.setLockedFailed("网络连接错误");
            mDialogLoading.show();
            return;
        }
        // Ids are joined with "" to send them as strings; the type is null when the room has no
        // extra.
        OKHttpUtil.editRoom("" + room.getHome_id(), "" + room.getId(), room_name, room.getExtra() == null ? null : room.getExtra().getType(), new CustomCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                mDialogLoading.setLocking("修改地块");
                mDialogLoading.show();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e("修改地块onError", response.getException().getMessage() + "");
                mDialogLoading.setLockedFailed("修改地块失败");
            }

            @Override
            public void requestSuccess(int code, String result, String msg) {
                Log.e("修改地块onSuccess", result);
                // Only code 0 counts as success; the event lets other screens reload their plot
                // lists before this one closes.
                if (code == 0) {
                    mDialogLoading.setLockedSuccess("修改地块成功");
                    EventUtil.sentEvent(MessageEventEnum.RefreshRoom.name());
                    GroundEditA.this.finish();
                } else {
                    mDialogLoading.setLockedFailed(msg);
                }
            }
        });
    }

    @OnClick({R.id.ivBack, R.id.btCommit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btCommit:
                // Trimming means a name of only spaces counts as empty and is rejected with a
                // toast.
                String ground_name = etName.getText().toString().trim();
                if ("".equals(ground_name)) {
                    ToastUtil.showToastCenter("请输入地块名称");
                    return;
                }
                editRoom(ground_name);
                break;
        }
    }
}
