package com.renlatix.ofdsignsdk.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.renlatix.ofdsignsdk.ui.MyAdapter;
import com.renlatix.ofdsignsdk.utils.Global;
import com.renlatix.ofdsignsdk.utils.Utils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the seals of Global.sealInfo (image, seal name, signer, time) under the verify result
 * (extra "result"); closing returns 65 with code 0000 and that result as info.
 */
public class SealVerifyActivity extends Activity {

    private String result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(Utils.getDrawableId(this, "renlatix_ofd_seal_verify", "layout"));
        result = getIntent().getStringExtra("result");
        ((TextView) findViewById(Utils.getDrawableId(this, "verify_result", "id"))).setText(result);
        findViewById(Utils.getDrawableId(this, "verify_back_btn", "id")).setOnClickListener(v -> onBackPressed());

        String[] from = {"image", "sealName", "signer", "signTime"};
        int[] to = {Utils.getDrawableId(this, "seal_img", "id"), Utils.getDrawableId(this, "seal_name", "id"),
                Utils.getDrawableId(this, "seal_signer", "id"), Utils.getDrawableId(this, "seal_time", "id")};
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < Global.sealInfo.length(); i++) {
            JSONObject seal = Global.sealInfo.optJSONObject(i);
            if (seal == null) continue;
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("resource", "0");
            item.put("mFrom", from);
            item.put("mTo", to);
            byte[] png = Base64.decode(seal.optString("image"), Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
            item.put("image", bitmap);
            item.put("sealName", seal.optString("sealName"));
            item.put("signer", seal.optString("signer"));
            item.put("signTime", seal.optString("signTime"));
            items.add(item);
        }
        MyAdapter adapter = new MyAdapter(this, new int[]{Utils.getDrawableId(this, "renlatix_ofd_seal_verify_item", "layout")}, items);
        adapter.setViewBinder(new SealImageViewBinder(this));
        ((ListView) findViewById(Utils.getDrawableId(this, "seal_list", "id"))).setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra("code", "0000");
        data.putExtra("info", result);
        setResult(65, data);
        finish();
    }
}
