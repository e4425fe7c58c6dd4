/*
 * Main screen that hosts three list pages (all, favourites, categories) in a tabbed pager under a
 * toolbar and a navigation drawer, with a floating menu for adding entries. Drawer items clear
 * data, back up, restore, change the lock password, open the about screen or exit. Every screen
 * started here with REQUEST_CODE_MAIN that returns RESULT_OK makes all three fragments refresh
 * through update(), and clearing data does the same. The lock-password change is a two-step dialog
 * whose progress lives in firstPwd and secondPwd, which are reset each time the dialog opens.
 */
package com.dalvetix.remberpassword;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.dalvetix.remberpassword.adapter.ViewPagerAdapter;
import com.dalvetix.remberpassword.fragment.MainAllFragment;
import com.dalvetix.remberpassword.fragment.MainCategoryFragment;
import com.dalvetix.remberpassword.fragment.MainFavFragment;
import com.dalvetix.remberpassword.impl.OnFragmentRecyclerScrollListener;
import com.dalvetix.remberpassword.model.User;
import com.dalvetix.remberpassword.util.Utils;
import com.dalvetix.remberpassword.view.CustomTabView;

import io.realm.Realm;

import java.util.Calendar;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, OnFragmentRecyclerScrollListener {

    /**
     * Time of the last back press that showed the exit hint. It is static, so every instance of
     * the activity shares it. Starting at 0 means the first press always shows the hint, because
     * the current time minus 0 exceeds 2000.
     */
    private static long DOUBLE_CLICK_TIME = 0;
    /**
     * One request code for every screen started for a result here; onActivityResult refreshes the
     * pages only for this code.
     */
    public static final int REQUEST_CODE_MAIN = 100;
    /**
     * Hold the first and second entries of the new lock password. The value 0 means "not yet
     * entered", which is why 0 itself is rejected as a password.
     */
    int firstPwd = 0;
    int secondPwd = 0;
    /**
     * Kept after setupViewPager so the clear-data and result paths can call update() on each page.
     */
    MainCategoryFragment categoryFragment;
    MainAllFragment allFragment;
    MainFavFragment favFragment;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.nav_view)
    NavigationView navigationView;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawer;
    @Bind(R.id.fab_add_normal)
    FloatingActionButton fabAddNormal;
    @Bind(R.id.fab_add_note)
    FloatingActionButton fabAddNote;
    @Bind(R.id.multiple_actions_left)
    FloatingActionsMenu fab_menu;
    /**
     * Shared by backup and modifyLockPwd, which each inflate a fresh layout and overwrite these
     * fields. The click handlers read the fields at click time, so they always refer to the dialog
     * opened last.
     */
    AlertDialog dialog;
    MaterialEditText medtDialog;
    TextView tvDialogOk, tvDialogCancel, tvDialogMsg, tvDialogTitle;
    private Animation shake;//shake动画

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must follow setContentView so the views exist, and must precede init, which uses the
        // bound fields.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        setSupportActionBar(toolbar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // Matches the toolbar's drawer icon to the drawer's current open or closed state.
        toggle.syncState();
        shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        navigationView.setNavigationItemSelectedListener(this);
        setupViewPager(viewPager);
        // Creates one tab per adapter page, so tabs 0 to 2 exist for the custom views set below.
        tabLayout.setupWithViewPager(viewPager);
        //自定义tab
        CustomTabView tabAll = new CustomTabView(this, tabLayout, "{fa-th}", "全部");
        // Only the first tab is marked selected, matching the pager's starting page 0.
        tabAll.setSelected(true);
        CustomTabView tabFav = new CustomTabView(this, tabLayout, "{fa-heart}", "收藏");
        CustomTabView tabCategory = new CustomTabView(this, tabLayout, "{fa-list-ol}", "分类");
        tabLayout.getTabAt(0).setCustomView(tabAll);
        tabLayout.getTabAt(1).setCustomView(tabFav);
        tabLayout.getTabAt(2).setCustomView(tabCategory);
        // Asks for storage read access at startup; the answer arrives in
        // onRequestPermissionsResult under code 88.
        requestPer();//申请读取权限
    }


    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        allFragment = MainAllFragment.newInstance();
        favFragment = MainFavFragment.newInstance();
        categoryFragment = MainCategoryFragment.newInstance();
        // Page order here (all, favourites, categories) must match the order of the custom tabs
        // set in init.
        adapter.addFrag(allFragment, getString(R.string.fragment_title_1));
        adapter.addFrag(favFragment, getString(R.string.fragment_title_2));
        adapter.addFrag(categoryFragment, getString(R.string.fragment_title_3));
        viewPager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every page retained rather than destroyed when the
        // user swipes away from it.
        viewPager.setOffscreenPageLimit(3);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        // The menu key toggles the left drawer open or closed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            if (drawer.isDrawerOpen(Gravity.LEFT)) {
                drawer.closeDrawer(Gravity.LEFT);
            } else {
                drawer.openDrawer(Gravity.LEFT);
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Back first closes an open drawer. Otherwise two presses within 2000 ms finish the
            // activity. For example, a press at t=10000 shows the hint and stores 10000; a second
            // press at 11500 gives 1500, not over 2000, so the activity finishes; a second press
            // at 12500 instead gives 2500 and shows the hint again.
            if (drawer.isDrawerOpen(Gravity.LEFT)) {
                drawer.closeDrawer(Gravity.LEFT);
            } else if (System.currentTimeMillis() - DOUBLE_CLICK_TIME > 2000) {
                Snackbar.make(viewPager, "再按一次退出", Snackbar.LENGTH_SHORT).show();
                DOUBLE_CLICK_TIME = System.currentTimeMillis();
            } else {
                finish();
            }
        } else {
            // Any other key falls through to the default handling and its result.
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        // Search is started with REQUEST_CODE_MAIN, so a RESULT_OK return refreshes all three
        // pages.
        if (item.getItemId() == R.id.action_search) {
            Intent intent = new Intent(this, SearchActivity.class);
            startActivityForResult(intent, REQUEST_CODE_MAIN);
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Clearing data refreshes the all, favourite and category pages.
        if (id == R.id.action_clear_data) {
            //清空数据
            new AlertDialog.Builder(this)
                    .setMessage("清空所有数据？")
                    .setPositiveButton(getString(R.string.ok), (dialog, which) -> {
                        // A Realm instance from the default configuration is opened only for the
                        // clear and closed straight after. The three fragments are then told to
                        // update so their lists reflect the emptied store.
                        Realm realm = Realm.getDefaultInstance();
                        Utils.clearAllData(realm);
                        realm.close();
                        allFragment.update();
                        favFragment.update();
                        categoryFragment.update();
                    })
                    .setNegativeButton(getString(R.string.cancel), null)
                    .show();
        } else if (id == R.id.action_backup) {
            backup();

        } else if (id == R.id.action_reduction) {
            reduction();

        } else if (id == R.id.action_modify_pwd) {
            modifyLockPwd();

        } else if (id == R.id.action_about) {
            Intent intent = new Intent(this, AboutActivity.class);
            startActivity(intent);

        } else if (id == R.id.action_exit) {
            finish();
        }

        // Every drawer item, exit included, closes the drawer and counts as handled.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    private void reduction() {
        new AlertDialog.Builder(this)
                .setMessage("还原将删除当前程序的所有数据，建议任何时候先备份，以防还原失败数据丢失。是否继续？")
                .setPositiveButton(getString(R.string.ok), (dialog, which) -> {
                    // Restore is handed to the file browser with the "reduction" flag. It is
                    // started with REQUEST_CODE_MAIN, so a RESULT_OK return refreshes the pages.
                    Intent intent = new Intent(MainActivity.this, FileExploreActivity.class);
                    intent.putExtra("reduction", true);
                    startActivityForResult(intent, REQUEST_CODE_MAIN);
                })
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
    }

    private void backup() {
        // Reuses the password dialog layout, turned into a plain-text file name field of at most
        // 20 characters.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_set_pwd_first, null);
        //实例化dialog
        medtDialog = (MaterialEditText) view.findViewById(R.id.edt_create_pwd);
        tvDialogOk = (TextView) view.findViewById(R.id.tv_ok);
        tvDialogCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvDialogMsg = (TextView) view.findViewById(R.id.tv_create_label);
        tvDialogTitle = (TextView) view.findViewById(R.id.tv_create_title);

        tvDialogTitle.setText(getString(R.string.actionBackup));
        tvDialogMsg.setText("该备份为明文备份,点击确定后选择存储的文件夹。具体详情可查看关于-帮助提示-备份还原");
        medtDialog.setMaxCharacters(20);
        medtDialog.setInputType(InputType.TYPE_CLASS_TEXT);
        medtDialog.setHelperText("请输入文件名");
        medtDialog.setText(getDateFileName());
        tvDialogCancel.setOnClickListener(v -> dialog.dismiss());
        // An empty name shows an error, shakes the field and keeps the dialog open. Otherwise the
        // name goes to the file browser as the "fileName" extra. That browser is started without a
        // result, so returning from it refreshes nothing.
        tvDialogOk.setOnClickListener(v -> {
            String fileName = medtDialog.getText().toString();
            if (TextUtils.isEmpty(fileName)) {
                medtDialog.setError("不能为空!");
                medtDialog.startAnimation(shake);
            } else {
                dialog.dismiss();
                Intent intent = new Intent(MainActivity.this, FileExploreActivity.class);
                intent.putExtra("fileName", fileName);
                startActivity(intent);
            }
        });
        // Not cancelable, so the back key does not dismiss it; only the Cancel and OK handlers
        // close it.
        dialog = new AlertDialog.Builder(this)
                .setView(view)
                .setCancelable(false)
                .show();
    }

    private String getDateFileName() {
        Calendar calendar = Calendar.getInstance();
        int y, m, d;
        y = calendar.get(Calendar.YEAR);
        m = calendar.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based, so it is incremented before use. Month index 2 becomes 3,
        // and with day 5 the name ends in "-3-5", with no zero padding.
        m++;
        d = calendar.get(Calendar.DATE);
        return "rm_" + y + "-" + m + "-" + d;
    }

    //权限申请-存储卡读取
    private void requestPer() {
        // Only asks when the permission is not already granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    88);
        }
    }

    //权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Runs only for code 88 with a non-empty result array; an empty array, which Android sends
        // for an interrupted request, shows nothing. Each denied entry shows the warning dialog,
        // and since one permission is requested, at most one dialog appears.
        if (requestCode == 88 && grantResults.length > 0) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    //申请失败
                    new AlertDialog.Builder(MainActivity.this)
                            .setMessage("很遗憾，您将无法备份或者还原,可能会遇到一些权限拒绝导致的异常。")
                            .setPositiveButton("确定", null)
                            .show();
                }
            }
        }
    }


    private void modifyLockPwd() {
        // Resets the two-step state so every new dialog starts at the first entry.
        firstPwd = 0;
        secondPwd = 0;
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_set_pwd_first, null);
        //实例化dialog
        medtDialog = (MaterialEditText) view.findViewById(R.id.edt_create_pwd);
        tvDialogOk = (TextView) view.findViewById(R.id.tv_ok);
        tvDialogCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvDialogMsg = (TextView) view.findViewById(R.id.tv_create_label);
        tvDialogTitle = (TextView) view.findViewById(R.id.tv_create_title);

        tvDialogTitle.setText(getString(R.string.actionModifyPwd));
        tvDialogMsg.setText("请输入新密码：");
        // OK is routed to this activity's onClick, which runs the validation and the two-step
        // check.
        tvDialogOk.setOnClickListener(this);
        tvDialogCancel.setOnClickListener(v -> dialog.dismiss());
        dialog = new AlertDialog.Builder(this)
                .setView(view)
                .setCancelable(false)
                .show();
    }

    @Override
    public void onClick(View v) {
        //两次输入确认后修改密码
        if (v.getId() == R.id.tv_ok) {
            // Checks run in order: empty, longer than 10 characters, not an int, then zero. Each
            // failure sets an error, shakes the field and keeps the current step. A 10-character
            // input such as "9999999999" passes the length check but is above the int range, so
            // parseInt throws and it is reported as an invalid number.
            String sPwd = medtDialog.getText().toString();
            if (sPwd.isEmpty()) {
                medtDialog.setError("不能为空!");
                medtDialog.startAnimation(shake);
                return;
            } else if (sPwd.length() > 10) {
                medtDialog.setError("不能大于10位数字!");
                medtDialog.startAnimation(shake);
                return;
            }
            int iPwd;
            try {
                iPwd = Integer.parseInt(sPwd);
            } catch (NumberFormatException e) {
                medtDialog.setError("请输入有效的数字!");
                medtDialog.startAnimation(shake);
                return;
            }
            if (iPwd == 0) {
                medtDialog.setError("不能为0!");
                medtDialog.startAnimation(shake);
                return;
            }
            // firstPwd equal to 0 marks the first step; because 0 is rejected, a stored first
            // entry is never 0.
            if (firstPwd == 0) {
                firstPwd = iPwd;
                medtDialog.setText("");
                tvDialogMsg.setText("请再次输入");
            } else {
                secondPwd = iPwd;
                // Matching entries are saved to the store and close the dialog. A mismatch, for
                // example 1234 then 1243, clears both values and restarts at the first prompt.
                if (firstPwd == secondPwd) {
                    dialog.dismiss();
                    //修改密码
                    Realm realm = Realm.getDefaultInstance();
                    // The new password is written to the first User record, inside a write
                    // transaction.
                    User user = realm.where(User.class).findFirst();
                    realm.beginTransaction();
                    user.setPassword(secondPwd);
                    realm.commitTransaction();
                    realm.close();
                    Toast.makeText(this, "密码设置成功！", Toast.LENGTH_SHORT).show();
                } else {
                    medtDialog.setText("");
                    firstPwd = 0;
                    secondPwd = 0;
                    tvDialogMsg.setText("请输入新密码：");
                    medtDialog.setError("两次输入不一致，请重新输入");
                }
            }

        }
    }

    @OnClick({R.id.fab_add_normal, R.id.fab_add_note})
    public void addNewItem(View view) {
        // Both floating buttons land here, and the view id picks the screen. Each is started with
        // REQUEST_CODE_MAIN, so saving an entry refreshes the pages.
        switch (view.getId()) {
            case R.id.fab_add_normal:
                //添加普通
                Intent intent = new Intent(this, AddActivity.class);
                startActivityForResult(intent, REQUEST_CODE_MAIN);
                break;
            case R.id.fab_add_note:
                Intent intent2 = new Intent(this, AddNoteActivity.class);
                startActivityForResult(intent2, REQUEST_CODE_MAIN);
                break;
        }
        // The floating menu collapses after either choice.
        fab_menu.collapse();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only when a screen started here returns RESULT_OK; cancelled returns leave the
        // lists as they are.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_MAIN) {
            allFragment.update();
            favFragment.update();
            categoryFragment.update();
            Log.i("square", "更新数据哈");
        }
    }

    @Override
    public void hideFab() {
        // Slides the menu down by its own height plus a margin so it moves fully below its resting
        // place. For example, a height of 180 px and a margin of 48 px give an offset of 228 px.
        // AccelerateInterpolator(2) makes the motion speed up as it goes.
        fab_menu.animate().translationY(fab_menu.getHeight() + getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin)).setInterpolator(new AccelerateInterpolator(2)).start();
    }

    @Override
    public void showFab() {
        // Translation 0 returns the menu to its laid-out position.
        fab_menu.animate().translationY(0).setInterpolator(new AccelerateInterpolator(2)).start();
    }


}
