/*
 * Screen for creating a new account entry or editing an existing one, stored through Realm. A
 * nonzero itemId extra switches it to edit mode: the stored item is copied into a local Item and
 * the form and custom-field rows are filled from it. While the screen is open, the user fills text
 * boxes, adds custom field rows to llEmpty, picks or creates a type tag, and may generate a random
 * password in a dialog. The done menu action runs verifyAll, which checks the title, writes the
 * item and its fields in one transaction, writes an encrypted JSON backup and closes the screen.
 * One Realm instance is opened in init and closed in onDestroy.
 */
package com.dalvetix.remberpassword;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.dalvetix.remberpassword.impl.OnAddNewTypeListener;
import com.dalvetix.remberpassword.impl.OnDeleteField;
import com.dalvetix.remberpassword.model.Field;
import com.dalvetix.remberpassword.model.Item;
import com.dalvetix.remberpassword.model.ItemType;
import com.dalvetix.remberpassword.model.User;
import com.dalvetix.remberpassword.util.DesUtils;
import com.dalvetix.remberpassword.util.Utils;
import com.dalvetix.remberpassword.view.NewFiledView;
import com.dalvetix.remberpassword.view.SelectTypeDialog;
import com.dalvetix.remberpassword.view.TagView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class AddActivity extends AppCompatActivity implements OnDeleteField,View.OnClickListener{
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;
    @Bind(R.id.tv_add_new_field)
    TextView tvAddNewField;
    @Bind(R.id.iv_random)
    ImageView ivRandom;
    @Bind(R.id.tv_select_type)
    TextView tvSelectType;
    @Bind(R.id.medt_item_title)
    MaterialEditText medtItemTitle;
    @Bind(R.id.medt_item_account)
    MaterialEditText medtItemAccount;
    @Bind(R.id.medt_item_pwd)
    MaterialEditText medtItemPwd;
    @Bind(R.id.medt_item_note)
    MaterialEditText medtItemNote;
    @Bind(R.id.ll_title)
    LinearLayout llTitle;
    @Bind(R.id.iv_band)
    ImageView ivBand;
    @Bind(R.id.cb_fav)
    CheckBox cbFav;

    /**
     * Shared by the new-field and new-type dialogs; whichever dialog was inflated last owns this
     * reference, and the OK handlers read from it.
     */
    MaterialEditText medtField_dialog;
    private Animation shake;
    LayoutInflater inflater;
    AlertDialog dialog,showGenRandomPwdDialog,addNewTypeDialog;

    ColorGenerator generator;
    /**
     * Password-generator state; GenerateRandomPwd resets mode and length each time it opens, so
     * choices from an earlier dialog do not carry over.
     */
    private String passwordRandom;
    private int passwordRandomMode=0;
    private int passwordRandomNum=8;
    /**
     * Local, unmanaged Item that collects the form's values until verifyAll copies it into Realm.
     */
    private Item item;
    SelectTypeDialog selectTypeDialog;
    private Realm realm;
    boolean isEdit=false;
    TagView tagView;
    String editTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add);
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("添加帐号");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        shake= AnimationUtils.loadAnimation(this, R.anim.shake);
        inflater=LayoutInflater.from(this);
        generator=ColorGenerator.MATERIAL;
        realm=Realm.getDefaultInstance();
        item=new Item();
        // getIntExtra returns 0 when the extra is absent, so 0 marks a new entry.
        if (getIntent().getIntExtra("itemId",0)!=0){
            isEdit=true;
            // The copy has to come before writeBack, because writeBack fills the views from this
            // local item.
            Utils.copyRealmItemToLocal(realm,getIntent().getIntExtra("itemId",0),item);
            writeBack();
        }
        medtItemTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The badge shows the title's first character on a round drawable with a random
                // color picked on every change, e.g. typing "Mail" draws "M"; clearing the box
                // restores the fixed image.
                if(s.toString().length()>0){
                TextDrawable drawable = TextDrawable.builder()
                        .buildRound(s.toString().substring(0, 1), generator.getRandomColor());
                    ivBand.setImageDrawable(drawable);
                }else {
                    ivBand.setImageResource(R.mipmap.xianguo);
                }
            }
        });
      cbFav.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
              // Only the local item changes here; the flag reaches Realm when verifyAll saves.
              item.setFavorite(isChecked);
          }
      });
    }

    /**
     * Setting the title text triggers the watcher above, so the badge is drawn for an edited item
     * too.
     */
    private void writeBack(){
        editTitle=item.getTitle();
        medtItemTitle.setText(item.getTitle());
        medtItemAccount.setText(item.getAccount());
        medtItemPwd.setText(item.getPassword());
        medtItemNote.setText(item.getNote());
        cbFav.setChecked(item.isFavorite());
        addItemType(item.getType());

        // Custom fields live as separate Field records linked by parentId, one row view per record
        // in query order.
        RealmResults<Field> results =realm.where(Field.class).equalTo("parentId",item.getId()).findAll();
        for (int i=0;i<results.size();i++){
            Field realmField=results.get(i);
            // The key becomes the row's hint, and the activity is passed as the delete callback so
            // onDeleteField can remove the row.
            NewFiledView newFiledView=new NewFiledView(AddActivity.this,realmField.getKey(),AddActivity.this);
            newFiledView.setValue(realmField.getValue());
            llEmpty.addView(newFiledView);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // The result code is RESULT_OK on every back press, whether or not anything was saved.
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.iv_random)
    public void GenerateRandomPwd(){
        // Resets to mode 0 and length 8 so each dialog starts from the same defaults.
        passwordRandomMode=0;
        passwordRandomNum=8;
        passwordRandom= Utils.genRandomNum(8,0);
        View view=inflater.inflate(R.layout.dialog_gen_pwd,null);
        AppCompatSeekBar seekBar=(AppCompatSeekBar)view.findViewById(R.id.seekbar);
        ImageView ivRefresh=(ImageView)view.findViewById(R.id.iv_refresh);
        TextView tvOk=(TextView)view.findViewById(R.id.tv_ok);
        TextView tvCancel=(TextView)view.findViewById(R.id.tv_cancel);
        TextView tvShow=(TextView)view.findViewById(R.id.tv_show);
        TextView tvPrompt=(TextView)view.findViewById(R.id.tv_prompt);
        AppCompatSpinner spinner=(AppCompatSpinner)view.findViewById(R.id.spinner);
        ArrayList<String> lists=new ArrayList<>();
        lists.add("完全随机");
        lists.add("仅数字");
        lists.add("仅数字字母");
        ArrayAdapter<String> adapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,lists);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner positions map straight to generator modes: 1 to 1, 2 to 2, anything else
                // to 0.
                if(position==1){
                    passwordRandomMode=1;
                }else if (position==2){
                    passwordRandomMode=2;
                }else {
                    passwordRandomMode=0;
                }
                // A mode change regenerates the password at the current length so the preview
                // always matches both settings.
                passwordRandom=Utils.genRandomNum(passwordRandomNum,passwordRandomMode);
                tvShow.setText(passwordRandom);
                tvPrompt.setText("长度："+passwordRandomNum);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // the shortest generated password is 8 characters
                passwordRandomNum=8+progress;
                // For example, progress 4 makes the length 12 and requests a fresh password of
                // length 12 in the current mode.
                tvPrompt.setText("长度："+passwordRandomNum);
                passwordRandom=Utils.genRandomNum(passwordRandomNum,passwordRandomMode);
                tvShow.setText(passwordRandom);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh keeps length and mode and only draws a new password.
                passwordRandom=Utils.genRandomNum(passwordRandomNum,passwordRandomMode);
                tvShow.setText(passwordRandom);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGenRandomPwdDialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only OK copies the preview into the password box; cancel discards it.
                medtItemPwd.setText(passwordRandom);
                showGenRandomPwdDialog.dismiss();
            }
        });
        // The dialog field is assigned here, after the listeners are created; those listeners read
        // it only when clicked, which happens after show returns.
        showGenRandomPwdDialog=new AlertDialog.Builder(this).setView(view).show();
    }
    @OnClick(R.id.tv_add_new_field)
    public void addNewField(){
        // Both buttons route to this activity's onClick, which tells them apart by id.
        View view=inflater.inflate(R.layout.dialog_new_field,null);
        medtField_dialog=(MaterialEditText)view.findViewById(R.id.medt_field);
        TextView tvOk=(TextView)view.findViewById(R.id.tv_ok);
        TextView tvCancel=(TextView)view.findViewById(R.id.tv_cancel);
        tvOk.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        dialog=new AlertDialog.Builder(this).setView(view).show();
    }
    @Override
    public void onClick(View v) {
        // A new row needs a non-empty name that matches no existing row's hint exactly; e.g. with
        // rows "PIN" and "Email", entering "PIN" shows an error, shakes the box and keeps the
        // dialog open.
        if (v.getId()==R.id.tv_ok){
            String newField=medtField_dialog.getText().toString();
            if(!newField.isEmpty()){
                for (int i=0;i<llEmpty.getChildCount();i++){
                    String hint=((NewFiledView)llEmpty.getChildAt(i)).getHint();
                    if(hint.equals(newField)){
                        medtField_dialog.setError("该字段已存在！");
                        medtField_dialog.startAnimation(shake);
                        return;
                    }
                }
                NewFiledView newFiledView=new NewFiledView(AddActivity.this,newField,AddActivity.this);
                llEmpty.addView(newFiledView);
                // The soft keyboard is hidden through the title box before the dialog closes.
                Utils.hideSoftKey(medtItemTitle,this);
                dialog.dismiss();
            }else {
                medtField_dialog.setError("不能为空！");
                medtField_dialog.startAnimation(shake);
            }
        }else if(v.getId()==R.id.tv_cancel){
            dialog.dismiss();
        }
    }
    @Override
    public void onDeleteField(String tag) {
        for (int i=0;i<llEmpty.getChildCount();i++){
            String hint=((NewFiledView)llEmpty.getChildAt(i)).getHint();
            if(hint.equals(tag)){
                llEmpty.removeViewAt(i);
                break;
            }
        }
    }
    @OnClick(R.id.tv_select_type)
    public void selectItemType(){
        // A fresh picker is built on each call, and the listener is set after showDialog.
        selectTypeDialog =new SelectTypeDialog(this,realm);
        selectTypeDialog.showDialog();
        selectTypeDialog.setOnAddNewTypeListener(new OnAddNewTypeListener() {
            @Override
            public void onAddNewType() {
                showAddNewTypeDialog();
            }

            @Override
            public void onSelectType(String type) {
                addItemType(type);
            }
        });
    }
    private void showAddNewTypeDialog(){
        // The new-field layout is reused with its label changed, and medtField_dialog is repointed
        // at this dialog's box.
        View view=inflater.inflate(R.layout.dialog_new_field,null);
        TextView tvLabel=(TextView)view.findViewById(R.id.tv_label);
        tvLabel.setText("添加新类型");
        medtField_dialog=(MaterialEditText)view.findViewById(R.id.medt_field);
        TextView tvOk=(TextView)view.findViewById(R.id.tv_ok);
        TextView tvCancel=(TextView)view.findViewById(R.id.tv_cancel);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type=medtField_dialog.getText().toString();
                if(type.isEmpty()){
                    medtField_dialog.setError("不能为空！");
                    medtField_dialog.startAnimation(shake);
                }else{
                    // A name is rejected when an ItemType with that name exists or when it equals
                    // the one fixed reserved name checked below.
                    ItemType existingType=realm.where(ItemType.class).equalTo("name",type).findFirst();
                    if(existingType==null&&!type.equals("备注")){
                        // createObject needs an open write transaction, hence the begin/commit
                        // pair around it.
                        realm.beginTransaction();
                        ItemType itemType=realm.createObject(ItemType.class);
                        itemType.setName(type);
                        realm.commitTransaction();
                        Toast.makeText(AddActivity.this,"分类已添加进数据库",Toast.LENGTH_SHORT).show();
                        addItemType(type);
                        addNewTypeDialog.dismiss();
                        // The new type is already applied through addItemType, so the picker
                        // underneath is closed as well.
                        if(selectTypeDialog.dlg.isShowing()) {
                            selectTypeDialog.dlg.dismiss();
                        }
                    }else {
                        medtField_dialog.setError("该分类已存在！");
                        medtField_dialog.startAnimation(shake);
                    }
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addNewTypeDialog.dismiss();
            }
        });
        addNewTypeDialog=new AlertDialog.Builder(this).setView(view).show();
    }

    private void addItemType(String type){
        // Besides replacing the tag, this hides the select-type text, makes the tag reopen the
        // picker when tapped, and records the type on the local item.
        tagView=new TagView(this,type,false,null);
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // the title row holds at most one type tag, at position 2
        if(llTitle.getChildAt(2)!=null){
            llTitle.removeViewAt(2);
        }
        llTitle.addView(tagView,params);
        tvSelectType.setVisibility(View.GONE);
        tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              selectItemType();
            }
        });
        item.setType(type);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single, menu);
        // Sets the title of the single item in menu_single.
        menu.getItem(0).setTitle("完成");
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // true is returned whether or not verifyAll passes its checks.
        if (item.getItemId()==R.id.action_single){
           verifyAll();
           result=true;
        }else {
            result= super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Validates the title, then saves the local item and its custom fields, returns a result and
     * writes the backup; any failed check leaves the screen open with an error on the title box.
     */
    private void verifyAll(){
        Utils.hideSoftKey(medtItemTitle,this);
        String itemTitle=medtItemTitle.getText().toString();
        if(itemTitle.isEmpty()){
            medtItemTitle.setError("该项不能为空！");
            medtItemTitle.startAnimation(shake);

        }else {
            Item itemData=realm.where(Item.class).equalTo("title",itemTitle).findFirst();
            // A title clash is allowed only when editing and the matching item is the one being
            // edited; e.g. editing id 5 while keeping its title finds id 5 and passes, while a new
            // entry reusing that title is refused.
            if(itemData!=null&&(!isEdit||itemData.getId()!=getIntent().getIntExtra("itemId",0))){
                medtItemTitle.setError("该名称已经存在！");
                medtItemTitle.startAnimation(shake);
            }else {
                // an edited item replaces its stored version
                if(isEdit){
                    // The deletion is committed in its own transaction; the local item still holds
                    // the same id, so the copy below recreates the entry under that id.
                    realm.beginTransaction();
                    Item item=realm.where(Item.class).equalTo("id",getIntent().getIntExtra("itemId",0)).findFirst();
                    item.deleteFromRealm();
                    realm.commitTransaction();
                    Log.i("square","删掉了之前的了！");
                }
               this.item.setTitle(itemTitle);
               String itemAccount=medtItemAccount.getText().toString();
                // Empty boxes are skipped, so the local item keeps whatever account, password or
                // note it already held.
                if(!itemAccount.isEmpty()) {
                    this.item.setAccount(itemAccount);
                }
               String itemPwd=medtItemPwd.getText().toString();
                if(!itemPwd.isEmpty()) {
                    this.item.setPassword(itemPwd);
                }
               String itemNote=medtItemNote.getText().toString();
               if(!itemNote.isEmpty()) {
                   this.item.setNote(itemNote);
               }
                if(this.item.getType()==null){
                    // Entries saved without a chosen type get a fixed default type name.
                    this.item.setType("默认");
                }
                // The first User record holds the id counter: with a counter of 41 a new item gets
                // id 42, and the counter becomes 42 in the same transaction as the insert.
                User user=realm.where(User.class).findFirst();
                int itemIncreaseId=user.getItemIncreaseId();
                if(!isEdit){
                    this.item.setId(itemIncreaseId+1);
                }
               realm.beginTransaction();
                // copyToRealm and checkFieldAndSave share one transaction, because
                // checkFieldAndSave calls createObject, which needs an open write transaction.
                realm.copyToRealm(this.item);
                checkFieldAndSave(this.item.getId());
                if(!isEdit) {
                    user.setItemIncreaseId(itemIncreaseId + 1);
                }
               realm.commitTransaction();
                Toast.makeText(this,"保存成功",Toast.LENGTH_SHORT).show();
                if(isEdit){
                    Intent intent=new Intent();
                    // In edit mode the caller gets the item's id back; new entries return no data.
                    intent.putExtra("itemId",this.item.getId());
                    setResult(RESULT_OK,intent);
                }else {
                    setResult(RESULT_OK,null);
                }
                Log.i("square","该item的ID为："+this.item.getId()+",首字母："+this.item.getIndexStr());
                try {
                    // The backup runs after the commit so the exported JSON includes this entry; a
                    // JSONException is only printed and the screen still finishes.
                    autoWriteToLocalWithEntry();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                finish();
           }
        }
    }
    // writes all items, encrypted, to the app's own folder on external storage as an automatic backup
    private void autoWriteToLocalWithEntry() throws JSONException {
        // A separate Realm instance is opened just for the export and closed as soon as the JSON
        // array is built.
        Realm realm =Realm.getDefaultInstance();
        JSONArray array = Utils.backupToJson(realm);
        realm.close();
        Log.i("square","写入："+array.length());
        try{
            DesUtils des=new DesUtils("com.square.rememberpassword");
            // The JSON text is encrypted with DesUtils and written as UTF-8 bytes to rm_auto.db in
            // getExternalFilesDir(null); FileOutputStream without append replaces any earlier
            // backup.
            String encrStr=des.encrypt(array.toString());
            File file = new File(getExternalFilesDir(null),
                    "rm_auto.db");
            try (FileOutputStream fos = new FileOutputStream(file)) {
                byte[] buf = encrStr.getBytes("UTF-8");
                fos.write(buf);
                fos.flush();
            }
            Toast.makeText(this, "自动备份成功", Toast.LENGTH_SHORT).show();
        }catch (Exception e){
            Log.i("square","file save error:"+e.getMessage());
            Toast.makeText(this,"备份失败",Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
    /**
     * Must be called inside an open write transaction, because it deletes and creates Realm
     * objects.
     */
    private void checkFieldAndSave(int itemId){
        if(isEdit){
            // When editing, all Field records for this parentId are deleted first, so rows removed
            // from the screen do not linger.
            RealmResults realmResults=realm.where(Field.class).equalTo("parentId",itemId).findAll();
            realmResults.deleteAllFromRealm();
        }
        // One Field is created per row in display order, including rows whose value is empty.
        for (int i=0;i<llEmpty.getChildCount();i++){
            NewFiledView newFiledView=(NewFiledView)llEmpty.getChildAt(i);
            String hint=newFiledView.getHint();
            String value=newFiledView.getValue();
            Field field=realm.createObject(Field.class);
            field.setParentId(itemId);
            field.setKey(hint);
            field.setValue(value);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm instance opened in init.
        realm.close();
    }
}
