/*
 * Lets the user pick a repair type from a list and passes the choice on to the add-repair screen.
 * SelectTypeAdapter supplies the rows, and its getData array holds string resource ids. A tap
 * resolves the selected id to text with getString and opens the add-repair activity with that
 * text. This screen then finishes, so going back does not return to it.
 */
package com.dd121.orange.ui.function;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd121.orange.R;
import com.dd121.orange.ui.UIHelper;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.ui.function.adapter.SelectTypeAdapter;

public class SelectTpActivity extends BaseActivity {

    private static String TAG = SelectTpActivity.class.getSimpleName();

    @BindView(R.id.tb_title)
    Toolbar mTbTitle;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.lv_type)
    ListView mLvType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_type);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public void initView() {
        setSupportActionBar(mTbTitle);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.mipmap.arrow_left_white);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
        }

        // The action bar title is blanked in the lines above, so only this text view shows a
        // title.
        mTvTitle.setText(R.string.repair_type);

    }

    public void initData() {

        SelectTypeAdapter adapter = new SelectTypeAdapter();
        mLvType.setAdapter(adapter);

        // position indexes getData directly, so the adapter's rows must follow the same order as
        // that array.
        mLvType.setOnItemClickListener((parent, v, position, id) -> {
            Log.i(TAG, "initData()->" + "onItemClick:" + adapter.getData()[position]);
            UIHelper.showAddRepairActivity(this, getString(adapter.getData()[position]));
            finish();
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
