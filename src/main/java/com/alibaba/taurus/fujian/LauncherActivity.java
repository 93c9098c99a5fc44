/*
 * Lists every activity the package declares, except this one, and opens the one the user taps by
 * its class name. screens and the adapter's names are filled in the same loop, so a list position
 * indexes both. After the list is shown, any Activator registered in ServiceLocator is given this
 * activity.
 */
package com.alibaba.taurus.fujian;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.Activator;
import unnamed.ServiceLocator;

/**
 * The launcher: one entry for each screen that the manifest declares; a tap opens it.
 */
public class LauncherActivity extends AppCompatActivity {

    private final List<ActivityInfo> screens = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> names = new ArrayList<>();
        try {
            // The app's own package is always installed, so NameNotFoundException is rethrown
            // unchecked instead of being handled.
            ActivityInfo[] activities = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo info : activities) {
                if (!info.name.equals(getClass().getName())) {
                    screens.add(info);
                    // Only the simple class name is shown: for example, "a.b.MainActivity" becomes
                    // "MainActivity".
                    names.add(info.name.substring(info.name.lastIndexOf('.') + 1));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent()
                .setComponent(new ComponentName(this, screens.get(position).name))));
        setContentView(list);
        Activator activator = ServiceLocator.get(Activator.class);
        if (activator != null) {
            activator.activate(this);
        }
    }
}
