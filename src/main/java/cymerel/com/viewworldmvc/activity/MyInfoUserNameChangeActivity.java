/*
 * Lets the user edit a nickname, stored in a SharedPreferences file named by the current session's
 * UserBean.getPwd() value. loadView opens that file, pre-fills the EditText with the stored
 * nickname (empty text when none is saved), and sets up a toolbar whose text button acts as save.
 * A tap first copies the EditText into nickNameStr, and saveNickName then checks that copy. An
 * empty name only shows a toast, while any other name is committed and the screen closes.
 */
package cymerel.com.viewworldmvc.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.base.BaseActivity;
import cymerel.com.viewworldmvc.user.LoginSession;
import cymerel.com.viewworldmvc.util.ToastUtil;

public class MyInfoUserNameChangeActivity extends BaseActivity{

    @BindView(R.id.toolbar_with_text)
    Toolbar toolbar;
    @BindView(R.id.tv_title_text_toolbar)
    TextView tvTitle;
    @BindView(R.id.tv_btn_text_toolbar)
    TextView tvSubmit;
    @BindView(R.id.et_nickName_nameChange_myInfo)
    EditText etNickName;
    /**
     * Assigned in loadView and reused by saveNickName, so both work on the same preferences file.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private String nickNameStr;


    @Override
    protected int getLayoutId() {
        return R.layout.aty_username_change;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void loadView(Bundle savedInstanceState) {
        // The file name comes from the session's user bean, so which file is read depends on the
        // user currently in LoginSession.
        sp = getSharedPreferences(LoginSession.getLoginSession().getUserBean().getPwd(),MODE_PRIVATE);
        etNickName.setText(sp.getString(getString(R.string.sp_nickName),""));
        initToolbar();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.back_green_toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("昵称修改");
        tvSubmit.setText("保存");
        tvSubmit.setOnClickListener(listener);
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Captured before the switch so saveNickName checks the text as it was at the moment
            // of the tap.
            nickNameStr = etNickName.getText().toString();
            switch (v.getId()){
                case R.id.tv_btn_text_toolbar:
                    saveNickName();
                    break;
            }
        }
    };

    private void saveNickName() {
        // Only the empty string is rejected; a name made of spaces counts as non-empty and is
        // saved.
        if(nickNameStr.isEmpty()){
            ToastUtil.showShort(this,"昵称不能为空");
        }else{
            ToastUtil.showShort(this,"昵称修改成功");
            editor = sp.edit();
            editor.putString(getString(R.string.sp_nickName),etNickName.getText().toString());
            // commit writes synchronously, so the new nickname is stored before finish returns to
            // the previous screen.
            editor.commit();
            finish();
        }
    }
}
