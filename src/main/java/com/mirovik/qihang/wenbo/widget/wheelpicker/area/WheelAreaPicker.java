/*
 * Builds a horizontal row of three WheelPicker wheels for province, city and area, filled from a
 * JSON asset that is parsed into a Province → City → Area tree. Construction reads and parses the
 * asset, wires the wheel listeners, and loads the first province's cities and first city's areas.
 * Moving the province wheel reloads the city wheel, which in turn reloads the area wheel, and each
 * reload resets the lower wheel to its first entry. The child lists, name lists and current*
 * fields are shared state that these reloads keep in step with the wheels. selectLocation jumps
 * all three wheels to a given triple, and it calls no listener method itself.
 */
package com.mirovik.qihang.wenbo.widget.wheelpicker.area;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.aigestudio.wheelpicker.WheelPicker;
import com.blankj.utilcode.util.ConvertUtils;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.R;
import com.mirovik.qihang.wenbo.jsbridge.AssetReader;
import com.mirovik.qihang.wenbo.pojo.po.Area;
import com.mirovik.qihang.wenbo.pojo.po.City;
import com.mirovik.qihang.wenbo.pojo.po.Province;
import com.mirovik.qihang.wenbo.util.json.GsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 地区选取
 */
public class WheelAreaPicker extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<Province> provinces;
    /**
     * cities and areas hold the child lists of the province and city that the wheels currently
     * show.
     */
    private List<City> cities;
    private List<Area> areas;
    private Context context;
    private static final float itemTextSize = 18f;
    private static final int visibleItemCount = 9;
    private static final int defaultIndex = 0;
    /**
     * Display strings, index-aligned with provinces, cities and areas, so one wheel position
     * indexes both lists.
     */
    private List<String> provinceNames;
    private List<String> cityNames;
    private List<String> areaNames;
    /**
     * A single LayoutParams object shared by all three wheels.
     */
    private LinearLayout.LayoutParams itemLayoutParams;
    private WheelPicker provincePicker;
    private WheelPicker cityPicker;
    private WheelPicker areaPicker;
    @Nullable
    private AreaSelectionListener areaListener = null;
    /**
     * Last chosen province, city and area. The reloads, the wheel listeners and selectLocation
     * update them, and the getters return them.
     */
    private Province currentProvince;
    private City currentCity;
    private Area currentArea;

    public WheelAreaPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Reads pca.json through the context stored by initPickers, so that method must run first. The
     * anonymous TypeToken subclass carries the List<Province> type, so Gson builds model objects
     * for the nested children.
     */
    private List<Province> getJsonDataFromAssets() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15575, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        String jsonData = AssetReader.readAsset(context, "pca.json");
        Type areaListType = new TypeToken<List<Province>>() {
        }.getType();
        return (ArrayList) GsonUtils.getInstance().fromJson(jsonData, areaListType);
    }

    public Area getCurrentArea() {
        return this.currentArea;
    }

    public City getCurrentCity() {
        return this.currentCity;
    }

    public Province getCurrentProvince() {
        return this.currentProvince;
    }

    /**
     * Exposes the city and area wheels themselves so callers can adjust them; the province wheel
     * has no getter.
     */
    public WheelPicker getWPArea() {
        return this.areaPicker;
    }

    public WheelPicker getWPCity() {
        return this.cityPicker;
    }

    /**
     * One callback slot: a later call replaces it. Every use is null-checked, so null silences all
     * callbacks.
     */
    public void setWheelAreaPicker(AreaSelectionListener areaListener) {
        this.areaListener = areaListener;
    }

    /**
     * Must run only once, because names are appended without clearing. Loading province 0's cities
     * also loads its first city's areas.
     */
    private void populateProvinces() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15580, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        for (Province province : this.provinces) {
            this.provinceNames.add(province.getName());
        }
        this.provincePicker.setData(this.provinceNames);
        loadCities(0);
        this.currentProvince = this.provinces.get(this.provincePicker.getSelectedItemPosition());
    }

    private void createLayoutParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15577, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.itemLayoutParams.setMargins(0, 0, 0, 0);
        // A width of 0 with a weight lets the horizontal LinearLayout split the row by weight;
        // three weights of 1 give each wheel a third.
        this.itemLayoutParams.width = 0;
    }

    /**
     * Each argument must be found by indexOf (its equals decides the match) in the loaded tree; a
     * miss gives -1. Null arguments or an unloaded tree return with no change.
     */
    public void selectLocation(Province mProvince, City mCity, Area mArea) {
        if (PatchProxy.proxy(new Object[]{mProvince, mCity, mArea}, this, changeQuickRedirect, false, 15574, new Class[]{Province.class, City.class, Area.class}, Void.TYPE).isSupported || mProvince == null || mCity == null || mArea == null || this.provinces == null) {
            return;
        }
        int indexProvince = this.provinces.indexOf(mProvince);
        this.cities = this.provinces.get(indexProvince).getChildren();
        int indexCity = this.cities.indexOf(mCity);
        // The same list as cities.get(indexCity).getChildren(), reached again through the
        // province.
        this.areas = this.provinces.get(indexProvince).getChildren().get(indexCity).getChildren();
        int indexArea = this.areas.indexOf(mArea);
        this.cityNames.clear();
        for (City city : this.cities) {
            this.cityNames.add(city.getName());
        }
        this.cityPicker.setData(this.cityNames);
        this.areaNames.clear();
        for (Area area : this.areas) {
            this.areaNames.add(area.getName());
        }
        this.areaPicker.setData(this.areaNames);
        // Positions are set after setData, so each index is valid for the freshly set name list.
        this.provincePicker.setSelectedItemPosition(indexProvince);
        this.cityPicker.setSelectedItemPosition(indexCity);
        this.areaPicker.setSelectedItemPosition(indexArea);
        this.currentProvince = this.provinces.get(indexProvince);
        this.currentCity = this.cities.get(indexCity);
        this.currentArea = this.areas.get(indexArea);
    }

    public WheelAreaPicker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Wheels are added to the row in province, city, area order, which fixes their left-to-right
     * placement.
     */
    private void initPickers(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 15578, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        setOrientation(LinearLayout.HORIZONTAL);
        this.context = context;
        this.provinceNames = new ArrayList();
        this.cityNames = new ArrayList();
        this.areaNames = new ArrayList();
        this.provincePicker = new WheelPicker(context);
        this.cityPicker = new WheelPicker(context);
        this.areaPicker = new WheelPicker(context);
        configurePicker(this.provincePicker, 1.0f);
        configurePicker(this.cityPicker, 1.0f);
        configurePicker(this.areaPicker, 1.0f);
    }

    public WheelAreaPicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public WheelAreaPicker(Context context) {
        super(context);
        init(context);
    }

    /**
     * Order matters: configurePicker needs itemLayoutParams, the asset read needs the stored
     * context, and populateProvinces needs both the parsed provinces and the wheels.
     */
    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 15576, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        createLayoutParams();
        initPickers(context);
        this.provinces = getJsonDataFromAssets();
        setupListeners();
        populateProvinces();
    }

    private void configurePicker(WheelPicker picker, float weight) {
        if (PatchProxy.proxy(new Object[]{picker, new Float(weight)}, this, changeQuickRedirect, false, 15579, new Class[]{WheelPicker.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // This mutates the shared LayoutParams, so the weight from the last call applies to every
        // wheel. A height of -1 is MATCH_PARENT.
        this.itemLayoutParams.weight = weight;
        this.itemLayoutParams.height = -1;
        picker.setItemTextSize(ConvertUtils.sp2px(itemTextSize));
        picker.setSelectedItemTextColor(ContextCompat.getColor(getContext(), R.color.c_323232));
        picker.setCurved(true);
        picker.setLayoutParams(this.itemLayoutParams);
        addView(picker);
        picker.setVisibleItemCount(9);
    }

    /**
     * Replaces the city list for the given province, puts the city wheel back at its first entry,
     * then rebuilds the area list for that city.
     */
    private void loadCities(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 15581, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.cities = this.provinces.get(position).getChildren();
        this.cityNames.clear();
        for (City city : this.cities) {
            this.cityNames.add(city.getName());
        }
        this.cityPicker.setData(this.cityNames);
        this.cityPicker.setSelectedItemPosition(0);
        // With the city wheel just reset to 0, this loads the first city's areas.
        loadAreas(this.cityPicker.getCurrentItemPosition());
        this.currentCity = this.cities.get(this.cityPicker.getSelectedItemPosition());
    }

    /**
     * Rebuilds the area wheel for the city at position, resets it to the first area, and reports
     * the triple read from the three wheels' current positions. During construction areaListener
     * is still null, so nothing is reported then.
     */
    private void loadAreas(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 15582, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.areas = this.cities.get(position).getChildren();
        this.areaNames.clear();
        for (Area area : this.areas) {
            this.areaNames.add(area.getName());
        }
        this.areaPicker.setData(this.areaNames);
        this.areaPicker.setSelectedItemPosition(0);
        if (this.areaListener != null) {
            this.areaListener.onRegionSelected(this.provinces.get(this.provincePicker.getCurrentItemPosition()), this.cities.get(this.cityPicker.getCurrentItemPosition()), this.areas.get(this.areaPicker.getCurrentItemPosition()));
        }
        this.currentArea = this.areas.get(this.areaPicker.getSelectedItemPosition());
    }

    private void setupListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15583, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // One province scroll yields onRegionSelected (from loadAreas via loadCities) first, then
        // onProvinceSelected.
        this.provincePicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.aigestudio.wheelpicker.WheelPicker.OnItemSelectedListener
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                if (PatchProxy.proxy(new Object[]{picker, data, new Integer(position)}, this, changeQuickRedirect, false, 15586, new Class[]{WheelPicker.class, Object.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                WheelAreaPicker wheelAreaPicker = WheelAreaPicker.this;
                wheelAreaPicker.loadCities(wheelAreaPicker.provincePicker.getCurrentItemPosition());
                wheelAreaPicker.currentProvince = wheelAreaPicker.provinces.get(wheelAreaPicker.provincePicker.getCurrentItemPosition());
                if (WheelAreaPicker.this.areaListener == null || WheelAreaPicker.this.provinces == null) {
                    return;
                }
                WheelAreaPicker.this.areaListener.onProvinceSelected(WheelAreaPicker.this.provinces.get(picker.getCurrentItemPosition()));
            }
        });
        // Reloads only the areas, so onRegionSelected arrives before onCitySelected.
        this.cityPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.aigestudio.wheelpicker.WheelPicker.OnItemSelectedListener
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                if (PatchProxy.proxy(new Object[]{picker, data, new Integer(position)}, this, changeQuickRedirect, false, 15587, new Class[]{WheelPicker.class, Object.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                WheelAreaPicker wheelAreaPicker = WheelAreaPicker.this;
                wheelAreaPicker.loadAreas(wheelAreaPicker.cityPicker.getCurrentItemPosition());
                wheelAreaPicker.currentCity = wheelAreaPicker.cities.get(wheelAreaPicker.cityPicker.getCurrentItemPosition());
                if (WheelAreaPicker.this.areaListener == null || WheelAreaPicker.this.cities == null) {
                    return;
                }
                WheelAreaPicker.this.areaListener.onCitySelected(WheelAreaPicker.this.cities.get(picker.getCurrentItemPosition()));
            }
        });
        // No wheel is reloaded here. currentArea is updated, then onAreaSelected is sent, then
        // onRegionSelected.
        this.areaPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.aigestudio.wheelpicker.WheelPicker.OnItemSelectedListener
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                if (PatchProxy.proxy(new Object[]{picker, data, new Integer(position)}, this, changeQuickRedirect, false, 15588, new Class[]{WheelPicker.class, Object.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (WheelAreaPicker.this.areas != null) {
                    WheelAreaPicker.this.currentArea = WheelAreaPicker.this.areas.get(picker.getCurrentItemPosition());
                }
                if (WheelAreaPicker.this.areaListener == null || WheelAreaPicker.this.provinces == null || WheelAreaPicker.this.cities == null || WheelAreaPicker.this.areas == null) {
                    return;
                }
                WheelAreaPicker.this.areaListener.onAreaSelected(WheelAreaPicker.this.areas.get(picker.getCurrentItemPosition()));
                WheelAreaPicker.this.areaListener.onRegionSelected(WheelAreaPicker.this.provinces.get(WheelAreaPicker.this.provincePicker.getCurrentItemPosition()), WheelAreaPicker.this.cities.get(WheelAreaPicker.this.cityPicker.getCurrentItemPosition()), WheelAreaPicker.this.areas.get(WheelAreaPicker.this.areaPicker.getCurrentItemPosition()));
            }
        });
    }
}
