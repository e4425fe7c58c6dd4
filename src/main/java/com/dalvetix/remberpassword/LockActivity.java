/*
 * Gates entry to MainActivity behind a numeric password stored in the first Realm User record.
 * onCreate binds views, then init loads the stored password, the shake animation, the keyboard
 * Done handler and the tinted background. If the "isNormal" preference is not true, checkIsFirst
 * then opens a set-password dialog. That dialog's OK handler needs the same nonzero number entered
 * twice before it creates initial data, sets the flag and opens MainActivity. verify compares
 * typed input with the stored password, and the fifth wrong attempt clears all data and closes the
 * screen.
 */
package com.dalvetix.remberpassword;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.joanzapata.iconify.widget.IconTextView;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.dalvetix.remberpassword.model.User;
import com.dalvetix.remberpassword.util.Utils;

import io.realm.Realm;

public class LockActivity extends AppCompatActivity implements View.OnClickListener {

    @Bind(R.id.edt_pwd)
    MaterialEditText edtPwd;
    MaterialEditText edtCreatePwd;
    AlertDialog showFirstDialog;
    TextView tvOk;
    TextView tvCancel;
    @Bind(R.id.root_view)
    CoordinatorLayout rootView;
    @Bind(R.id.itv_confirm)
    IconTextView itvConfirm;
    private Context mCtx;
    /**
     * Stays 0 when no User record exists yet, for example before the first setup.
     */
    private int userPwd;
    TextView tvCreateLabel;
    /**
     * A value of 0 means no first entry has been taken yet, which is why onClick rejects 0 as a
     * password: it could not be told apart from this state.
     */
    private int firstPwd = 0;
    private int secondPwd = 0;
    /**
     * Held only by this instance, so a newly created LockActivity starts counting from zero again.
     */
    private int wrongTime=0;//密码输入错误次数
    private Animation shake;
    @Bind(R.id.cb_show_pwd)
    CheckBox cbShowPwd;

    Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock);
        // Must run before init, which uses edtPwd and rootView.
        ButterKnife.bind(this);
        init();
        checkIsFirst();
    }

    /**
     * 检查是否第一次启动程序
     */
    private void checkIsFirst() {
        // Within this class the flag is set only after a successful setup in onClick, so until
        // then each launch shows the setup dialog.
        if (!Utils.getBooleanFromPre(this, "isNormal")) {
            showFirstDialog();
        }
    }

    /**
     * 显示设置密码dialog
     */
    private void showFirstDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_set_pwd_first, null);
        edtCreatePwd = (MaterialEditText) view.findViewById(R.id.edt_create_pwd);
        tvOk = (TextView) view.findViewById(R.id.tv_ok);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvCreateLabel = (TextView) view.findViewById(R.id.tv_create_label);
        tvOk.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        // Because the dialog is not cancelable, back presses and outside taps do nothing; it can
        // only be left through OK or Cancel.
        showFirstDialog = new AlertDialog.Builder(this).setView(view).setCancelable(false).show();
    }

    private void init() {
        mCtx = this;
        realm = Realm.getDefaultInstance();
        // findFirst returns null when no User is stored, and in that case userPwd keeps its
        // default of 0.
        User user = realm.where(User.class).findFirst();
        if (user != null) {
            userPwd = user.getPassword();
        }
        shake = AnimationUtils.loadAnimation(mCtx, R.anim.shake);
        edtPwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the Done action is consumed; other actions return false so the default
                // editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    verify();
                    handled = true;
                }
                return handled;
            }
        });

        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.mipmap.v_4);

        Drawable drawable = DrawableCompat.wrap(new BitmapDrawable(getResources(), bm));
        // OVERLAY blends colorPrimaryDark with the bitmap's pixels instead of painting a flat
        // colour over them.
        DrawableCompat.setTintMode(drawable, PorterDuff.Mode.OVERLAY);
        DrawableCompat.setTint(drawable, getResources().getColor(R.color.colorPrimaryDark));
        // setBackground exists only from API 16, so older versions fall back to
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < 16) {
            rootView.setBackgroundDrawable(drawable);
        } else {
            rootView.setBackground(drawable);
        }
    }

    @OnClick(R.id.itv_confirm)
    public void verify() {
        String sPwd = edtPwd.getText().toString();
        if (sPwd.isEmpty()) {
            edtPwd.setError("不能为空");
            edtPwd.startAnimation(shake);

        }else {

            // Input longer than 10 characters, such as "12345678901", is rejected before parsing.
            if (sPwd.length()>10) {
                edtPwd.setError("密码长度不能超过10位");
                edtPwd.startAnimation(shake);
            }else{
                // userPwd is widened to long for the comparison; for example, typed "1234" against
                // a stored 1234 opens MainActivity.
                long pwd = Long.parseLong(edtPwd.getText().toString());
                if (pwd == userPwd) {
                    enterMain();
                } else {
                    edtPwd.setError("密码错误");
                    edtPwd.startAnimation(shake);
                    wrongTime++;
                    // Only real mismatches count, not empty or too-long input; the fifth mismatch
                    // in this instance wipes the stored data and closes the screen.
                    if (wrongTime==5) {
                        Utils.clearAllData(realm);
                        finish();
                    }
                }
            }
        }


    }

    @OnClick(R.id.cb_show_pwd)
    public void transPwdVisible() {
        if (cbShowPwd.isChecked()) {
            edtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            edtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    private void enterMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing removes the lock screen from the back stack, so going back from MainActivity
        // does not return here.
        finish();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ok) {
            String sPwd = edtCreatePwd.getText().toString();
            //判斷密碼條件
            if (sPwd.isEmpty()) {
                edtCreatePwd.setError("不能为空!");
                edtCreatePwd.startAnimation(shake);
            } else {
                if (sPwd.length()>10) {
                    edtCreatePwd.setError("不能大于10位数字!");
                    edtCreatePwd.startAnimation(shake);
                }else{
                    int iPwd;
                    try {
                        // The length check alone is not enough: "9999999999" has 10 digits but
                        // exceeds Integer.MAX_VALUE, so parseInt throws and the user gets an
                        // error.
                        iPwd = Integer.parseInt(sPwd);
                    } catch (NumberFormatException e) {
                        edtCreatePwd.setError("请输入有效的数字!");
                        edtCreatePwd.startAnimation(shake);
                        return;
                    }
                    if (iPwd == 0) {
                        edtCreatePwd.setError("不能为0!");
                        edtCreatePwd.startAnimation(shake);
                    } else {
                        // Two-step entry. A first OK with 1234 stores firstPwd, clears the field
                        // and asks again. A second 1234 completes setup, while a 4321 resets both
                        // values to 0 and restarts.
                        if (firstPwd == 0) {
                            firstPwd = iPwd;
                            edtCreatePwd.setText("");
                            tvCreateLabel.setText("请再次输入");
                        } else {
                            secondPwd = iPwd;
                            if (firstPwd == secondPwd) {
                                showFirstDialog.dismiss();
                                // Data is created and the flag saved before enterMain finishes the
                                // activity, so the next launch skips the setup dialog.
                                Utils.initDataFirst(realm, secondPwd, this);
                                Utils.saveBooleanToPre(this, "isNormal", true);
                                enterMain();
                                Toast.makeText(mCtx, "密码设置成功！", Toast.LENGTH_SHORT).show();
                            } else {
                                edtCreatePwd.setText("");
                                firstPwd = 0;
                                secondPwd = 0;
                                tvCreateLabel.setText("由于您第一次使用该程序，请设置进入程序的密码，1-10位数字,不能为0。");
                                edtCreatePwd.setError("两次输入不一致，请重新输入");
                                edtCreatePwd.startAnimation(shake);
                            }
                        }

                    }
                }


            }

        } else if (v.getId() == R.id.tv_cancel) {
            showFirstDialog.dismiss();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm instance that init opened.
        realm.close();
    }
}
