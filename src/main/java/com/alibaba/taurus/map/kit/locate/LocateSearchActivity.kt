/*
 * Searches points of interest around a center point passed in by the caller and hands the chosen
 * one to LocateActivity. The center, radius and scope flag come from intent extras. Pressing the
 * keyboard search key passes them, with the typed text, to PoiSearcher. Its answer arrives in
 * onPoiSearched and fills PoiAdapter. Tapping an item starts LocateActivity with that item and
 * closes this screen.
 */
package com.alibaba.taurus.map.kit.locate

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.inputmethod.EditorInfo

import com.alibaba.dinggov.ui.widget.ClearableEditText
import com.alibaba.dinggov.util.ToastUtil
import com.alibaba.taurus.uikit.widget.TaurusDividerItemDecoration
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult

import unnamed.MapKitR
import unnamed.PoiSearcher
import unnamed.PoiAdapter

class LocateSearchActivity : AppCompatActivity(), PoiSearcher.OnPoiSearchListener, PoiAdapter.OnItemClickListener {

    private lateinit var mRecyclerView: RecyclerView

    /**
     * These defaults are used unchanged when the activity starts with no extras at all.
     */
    private var searchRadius = 500.0
    private var latitude = 0.0
    private var longitude = 0.0
    private var searcher = PoiSearcher()
    private var isSearchInScope = true
    private lateinit var mPoiAdapter: PoiAdapter
    private lateinit var mClearableEditText: ClearableEditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(MapKitR.layout.activity_locate_search)

        initViews()
        // This runs after initViews, but the search listener reads these fields only when the key
        // is pressed, so the extras still apply.
        readIntentExtras()
    }

    private fun initViews() {
        mRecyclerView = findViewById(MapKitR.id.recycler_search_result_view)
        mPoiAdapter = PoiAdapter()
        mPoiAdapter.setOnItemClickListener(this)
        mRecyclerView.visibility = View.VISIBLE
        mRecyclerView.adapter = mPoiAdapter
        val itemDecoration = TaurusDividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        itemDecoration.setFlags(TaurusDividerItemDecoration.Type.NORMAL)

        mRecyclerView.addItemDecoration(itemDecoration)

        mClearableEditText = findViewById(MapKitR.id.location_search_edit_text)
        //软键盘回车键的点击事件
        mClearableEditText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val searchLatLng = LatLng(latitude, longitude)
                // The radius is truncated to a whole number, so 500.9 becomes 500.
                val searchInRadius = searchRadius.toInt()
                val searchQuery = v.text.toString()
                searcher.search(searchLatLng, searchInRadius, searchQuery, this, this, isSearchInScope)
                // The search action is consumed here, while other actions return false and keep
                // their default handling.
                true
            } else {
                false
            }
        }
    }

    private fun readIntentExtras() {
        val intentBundle = intent.extras
        if (intentBundle != null) {
            latitude = intentBundle.getDouble("latitude", 30.12345)
            longitude = intentBundle.getDouble("longitude", 120.54321)
            searchRadius = intentBundle.getDouble("search_radius", 500.0)
            // If a bundle is present but has no flag, this becomes false, unlike the true kept
            // when there are no extras.
            isSearchInScope = intentBundle.getBoolean("is_search_in_scope")
        }
    }

    override fun onItemClick(poi: PoiItem?, index: Int) {
        if (poi != null) {
            val intent = Intent(this, LocateActivity::class.java)
            intent.putExtra("latitude", poi.latLonPoint.latitude)
            intent.putExtra("longitude", poi.latLonPoint.longitude)
            intent.putExtra("key_is_search", true)
            intent.putExtra("title_point", poi.title)
            intent.putExtra("show_more_poi_item", poi.snippet)
            // The whole PoiItem is also sent as a Parcelable, so the receiver gets the item itself
            // as well as the copied fields.
            intent.putExtra("search_result", poi as Parcelable)
            startActivity(intent)
            // Finishing removes this screen from the back stack, so going back from LocateActivity
            // skips it.
            finish()
        }
    }

    override fun onPoiSearched(result: PoiResult?, code: Int) {
        // Only code 1000 fills the list. Any other code shows the no-result toast and leaves the
        // earlier results in place.
        if (code == 1000) {
            mPoiAdapter.setPoiItems(result?.pois!!)
        } else {
            ToastUtil.show(this, getString(MapKitR.string.taurus_map_no_result))
        }
    }
}
