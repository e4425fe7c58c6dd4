/*
 * A bottom sheet that lists every ItemType stored in Realm as a deletable tag and lets the user
 * pick one, request a new type, or delete one. showDialog builds the sheet and must run before any
 * click handler, since they all use dlg. Picking a tag reports its name through onSelectType and
 * closes the sheet. Deleting asks for confirmation, removes the record inside a Realm transaction
 * and then drops the matching tag from the FlowLayout, so the sheet stays open and current.
 */
package com.dalvetix.remberpassword.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvetix.remberpassword.R;
import com.dalvetix.remberpassword.impl.OnAddNewTypeListener;
import com.dalvetix.remberpassword.impl.OnTagViewClickListener;
import com.dalvetix.remberpassword.model.ItemType;

import io.realm.Realm;
import io.realm.RealmResults;

public class SelectTypeDialog implements View.OnClickListener, OnTagViewClickListener {
    private Context mCtx;

    private LayoutInflater inflater;
    public Dialog dlg;
    FlowLayout flowLayout;
    OnAddNewTypeListener onAddNewTypeListener;

    public SelectTypeDialog(Context context, Realm realm) {
        this.mCtx = context;
        this.realm = realm;
        inflater = LayoutInflater.from(mCtx);

    }

    private Realm realm;

    /**
     * Each call creates a new Dialog and overwrites dlg, so later clicks, even from an earlier
     * sheet, dismiss the newest one.
     */
    public void showDialog() {
        dlg = new Dialog(mCtx, R.style.ActionSheet);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.actionsheet_select_type, null);
        TextView tvAddNewType = (TextView) layout.findViewById(R.id.tv_add_new_type);
        TextView tvAddCancel = (TextView) layout.findViewById(R.id.tv_cancel);
        tvAddCancel.setOnClickListener(this);
        tvAddNewType.setOnClickListener(this);
        flowLayout = (FlowLayout) layout.findViewById(R.id.flow_layout);
        RealmResults<ItemType> allTypes = realm.where(ItemType.class).findAll();
        for (int i = 0; i < allTypes.size(); i++) {
            TagView tagView = new TagView(mCtx, allTypes.get(i).getName(), true, this);
            flowLayout.addView(tagView);
        }
        // A width far above any screen makes the sheet fill the window's width.
        layout.setMinimumWidth(10000);
        Window w = dlg.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        // Pins the sheet to the bottom edge of the screen.
        lp.gravity = Gravity.BOTTOM;
        dlg.onWindowAttributesChanged(lp);
        dlg.setContentView(layout);
        dlg.show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            dlg.dismiss();
        } else if (v.getId() == R.id.tv_add_new_type) {
            if (onAddNewTypeListener != null) {
                onAddNewTypeListener.onAddNewType();
            }
        }
    }


    public void setOnAddNewTypeListener(OnAddNewTypeListener onAddNewTypeListener) {
        this.onAddNewTypeListener = onAddNewTypeListener;
    }

    @Override
    public void onTagViewClick(String s) {
        onAddNewTypeListener.onSelectType(s);
        dlg.dismiss();

    }

    @Override
    public void onClearClick(final String s) {
        new AlertDialog.Builder(mCtx).setMessage("确定删除\"" + s + "\"分类？")
                .setPositiveButton(mCtx.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleteTag(s);
                    }
                }).setNegativeButton(mCtx.getString(R.string.cancel), null).show();
    }

    private void deleteTag(final String s) {
        // findFirst returns the first type with this name, so with duplicate names one call
        // removes one record.
        ItemType item = realm.where(ItemType.class).equalTo("name", s).findFirst();
        if (item == null) {
            return;
        }
        // Realm allows deleteFromRealm only inside a write transaction.
        realm.beginTransaction();
        item.deleteFromRealm();
        realm.commitTransaction();
        int count = flowLayout.getChildCount();
        // Assumes every child is a TagView, as showDialog adds. The break is needed because the
        // list shrinks after removeViewAt: for tags A, B, C, deleting B removes index 1, and going
        // on to index 2 would get null from getChildAt.
        for (int i = 0; i < count; i++) {
            TagView tag = (TagView) flowLayout.getChildAt(i);
            if (tag.getTag().equals(s)) {
                flowLayout.removeViewAt(i);
                break;
            }
        }

    }
}
