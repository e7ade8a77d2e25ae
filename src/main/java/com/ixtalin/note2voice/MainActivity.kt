/*
 * Hosts the main note screen: a pager of note lists (All plus four colours, or a single bookmarks
 * page), a navigation drawer, a search field, and banner and interstitial ads. Note texts and
 * their parallel flag lists live in companion-object lists that outlive the activity; onCreate
 * fills them once per process, rebuilds the bookmark list, then copies "y" flags from
 * SearchResultsActivity's results into them. The launch intent's fragmentListTabs extra picks
 * which pages are built and which page and drawer item start selected. Drawer choices set that
 * extra and relaunch the activity when moving into or out of the bookmarks layout.
 */
package com.ixtalin.note2voice

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SearchView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.preference.PreferenceManager
import androidx.viewpager.widget.ViewPager
import app.colorlist.ActionClickListener2
import app.colorlist.InterstitialContentCallback
import app.colorlist.InterstitialLoadCallback
import app.colorlist.NoteHelper
import app.colorlist.TabPagerAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics

class MainActivity : AppCompatActivity() {

    private var drawerLayout: DrawerLayout? = null

    /**
     * Relaunches only when the page set has to change. Choosing Bookmarks always starts a new
     * instance carrying that tab name. Any other choice starts one only if the current intent was
     * showing Bookmarks, because the bookmarks layout holds a single page and has no colour pages
     * to switch to. FLAG_ACTIVITY_NO_HISTORY keeps the new instance out of the back stack once the
     * user leaves it. A NullPointerException here is swallowed and nothing is started.
     */
    private fun relaunchWithTab(callerFragment: String) {
        try {
            if (callerFragment == "Nav Bookmarks") {
                val customIntent = Intent(this, MainActivity::class.java)
                customIntent.putExtra("com.IxtaLin.Note2Voice.fragmentListTabs", callerFragment)
                customIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                startActivity(customIntent)
            }
            // `and` is the non-short-circuit Boolean operator, so the intent extra is read even
            // when the first test is already false.
            if ((callerFragment != "Nav Bookmarks") and (intent.getStringExtra("com.IxtaLin.Note2Voice.fragmentListTabs") == "Nav Bookmarks") ) {
                val customIntent = Intent(this, MainActivity::class.java)
                customIntent.putExtra("com.IxtaLin.Note2Voice.fragmentListTabs", callerFragment)
                customIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                startActivity(customIntent)
            }
        } catch (e: NullPointerException) {

        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val adView = findViewById<AdView>(R.id.adView)
        // The banner and the interstitial each get their own request, built from a fresh extras
        // bundle that limits ad content to the "G" rating.
        var extras: Bundle? = Bundle()
        extras!!.putString("max_ad_content_rating", "G")
        var adRequest = AdRequest.Builder().addExtras(extras).build()
        adView.loadAd(adRequest)

        extras = Bundle()
        extras.putString("max_ad_content_rating", "G")
        adRequest = AdRequest.Builder().addExtras(extras).build()
        InterstitialAd.load(
            this,
            resources.getString(R.string.mainpageAdId),
            adRequest,
            InterstitialLoadCallback(1)
        )
        interstitialAd?.setFullScreenContentCallback(
            InterstitialContentCallback(1)
        )

        analytics = FirebaseAnalytics.getInstance(this)
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(this.baseContext)
        // Analytics collection follows the "pref_pref_data" setting. When that setting has never
        // been saved, it defaults to enabled.
        if (sharedPref.getBoolean("pref_pref_data", true)) {
            analytics!!.setAnalyticsCollectionEnabled(true)
        } else {
            analytics!!.setAnalyticsCollectionEnabled(false)
        }
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbarVisible))
        val ab = supportActionBar
        // The toolbar's home button shows a menu icon, and onOptionsItemSelected uses it to open
        // the drawer.
        ab!!.setHomeAsUpIndicator(R.drawable.ic_menu_black_24dp)
        ab.setDisplayHomeAsUpEnabled(true)


        drawerLayout = findViewById(R.id.drawer_layout)
        val navigationView = findViewById<NavigationView?>(R.id.nav_view)
        if (navigationView != null) {
            setupDrawerContent(navigationView)
            navigationView.bringToFront()
        }
        val viewPager = findViewById<ViewPager?>(R.id.viewpager)
        if (viewPager != null) {
            val adapter = TabPagerAdapter(this.supportFragmentManager)

            try {
                val NAV_ID = "com.IxtaLin.Note2Voice.fragmentListTabs"

                // With the extra set to "Nav Bookmarks", only the featured page backed by
                // bookmarkItems is built. Any other value, or no extra, builds five pages in the
                // order All, Yellow, Red, Blue, Green. The page indexes 0–4 used below and in
                // onNavItemSelected depend on this order.
                if (intent.hasExtra(NAV_ID)) {
                    if (intent.getStringExtra(NAV_ID) == "Nav Bookmarks") {
                        adapter.addFragment(NoteHelper.newCategoryFragment(this.resources.getString(R.string.tab_featured), bookmarkItems), this.resources.getString(R.string.tab_featured))
                    } else {
                        adapter.addFragment(NoteHelper.newCategoryFragment(this.resources.getString(R.string.tab_all), allItems), this.resources.getString(R.string.tab_all))
                        adapter.addFragment(NoteHelper.newCategoryFragment(this.resources.getString(R.string.tab_yellow), yellowItems), this.resources.getString(R.string.tab_yellow))
                        adapter.addFragment(NoteHelper.newCategoryFragment(this.resources.getString(R.string.tab_red), redItems), this.resources.getString(R.string.tab_red))
                        adapter.addFragment(NoteHelper.newCategoryFragment(this.resources.getString(R.string.tab_blue), blueItems), this.resources.getString(R.string.tab_blue))
                        adapter.addFragment(NoteHelper.newCategoryFragment(this.resources.getString(R.string.tab_green), greenItems), this.resources.getString(R.string.tab_green))
                    }
                } else {
                    adapter.addFragment(NoteHelper.newCategoryFragment(this.resources.getString(R.string.tab_all), allItems), this.resources.getString(R.string.tab_all))
                    adapter.addFragment(NoteHelper.newCategoryFragment(this.resources.getString(R.string.tab_yellow), yellowItems), this.resources.getString(R.string.tab_yellow))
                    adapter.addFragment(NoteHelper.newCategoryFragment(this.resources.getString(R.string.tab_red), redItems), this.resources.getString(R.string.tab_red))
                    adapter.addFragment(NoteHelper.newCategoryFragment(this.resources.getString(R.string.tab_blue), blueItems), this.resources.getString(R.string.tab_blue))
                    adapter.addFragment(NoteHelper.newCategoryFragment(this.resources.getString(R.string.tab_green), greenItems), this.resources.getString(R.string.tab_green))
                }
                viewPager.adapter = adapter
            } catch (e: RuntimeException) {
            }
        }
        val tabLayout = findViewById<TabLayout>(R.id.tabs)
        tabLayout.setupWithViewPager(viewPager)
        // dataLoaded is static, so the texts are loaded and the flags reset only for the first
        // MainActivity in the process. Each flag list is refilled with one "n" per item, which
        // keeps it index-aligned with its item list. For example, 3 yellow notes give yellowFlags
        // ["n","n","n"].
        if (!dataLoaded) {
            dataLoaded = true
            val localization = TextsProvider.defaultValue

            NoteHelper.loadTexts(this, allItems, null)
            NoteHelper.loadTexts(this, yellowItems, "yellow")
            NoteHelper.loadTexts(this, redItems, "red")
            NoteHelper.loadTexts(this, blueItems, "blue")
            NoteHelper.loadTexts(this, greenItems, "green")

            allFlags.clear()
            yellowFlags.clear()
            redFlags.clear()
            blueFlags.clear()
            greenFlags.clear()

            for (i in 0 until allItems.size) {
                allFlags.add(i, "n")
            }
            for (i in 0 until yellowItems.size) {
                yellowFlags.add(i, "n")
            }
            for (i in 0 until redItems.size) {
                redFlags.add(i, "n")
            }
            for (i in 0 until blueItems.size) {
                blueFlags.add(i, "n")
            }
            for (i in 0 until greenItems.size) {
                greenFlags.add(i, "n")
            }
        }
        // The bookmark list is rebuilt on every create from allItems. An entry whose last
        // character is "y" becomes a bookmark.
        bookmarkItems.clear()

        for (i in 0 until allItems.size) {
            if ( ((allItems.get(i) as String).endsWith("y")) ) {
                bookmarkItems.add(allItems.get(i))
            }
        }


        // Search hits marked "y" turn the matching entries' flags to "y" in every category, on top
        // of the "n" values set above.
        markMatchingItems(allItems, allFlags, SearchResultsActivity.searchFlags)
        markMatchingItems(yellowItems, yellowFlags, SearchResultsActivity.searchFlags)
        markMatchingItems(redItems, redFlags, SearchResultsActivity.searchFlags)
        markMatchingItems(blueItems, blueFlags, SearchResultsActivity.searchFlags)
        markMatchingItems(greenItems, greenFlags, SearchResultsActivity.searchFlags)

        try {
            // Each tab name in the extra selects a pager page and a drawer item. Drawer items run
            // All(0), Bookmarks(1), Yellow(2) … Green(5), so each colour's page index is one less
            // than its menu index. Bookmarks checks only its menu item, because its layout has a
            // single page. If the pager or drawer view is missing, the resulting
            // NullPointerException is swallowed.
            if (intent.getStringExtra("com.IxtaLin.Note2Voice.fragmentListTabs") == "Nav All") {
                viewPager!!.setCurrentItem(0)
                (navigationView!!.menu as MenuBuilder).getItem(0).setChecked(true)
            }
            if (intent.getStringExtra("com.IxtaLin.Note2Voice.fragmentListTabs") == "Nav Bookmarks") {
                (navigationView!!.menu as MenuBuilder).getItem(1).setChecked(true)
            }
            if (intent.getStringExtra("com.IxtaLin.Note2Voice.fragmentListTabs") == "Nav Yellow") {
                viewPager!!.setCurrentItem(1)
                (navigationView!!.menu as MenuBuilder).getItem(2).setChecked(true)
            }
            if (intent.getStringExtra("com.IxtaLin.Note2Voice.fragmentListTabs") == "Nav Red") {
                viewPager!!.setCurrentItem(2)
                (navigationView!!.menu as MenuBuilder).getItem(3).setChecked(true)
            }
            if (intent.getStringExtra("com.IxtaLin.Note2Voice.fragmentListTabs") == "Nav Blue") {
                viewPager!!.setCurrentItem(3)
                (navigationView!!.menu as MenuBuilder).getItem(4).setChecked(true)
            }
            if (intent.getStringExtra("com.IxtaLin.Note2Voice.fragmentListTabs") == "Nav Green") {
                viewPager!!.setCurrentItem(4)
                (navigationView!!.menu as MenuBuilder).getItem(5).setChecked(true)
            }
        } catch (e: NullPointerException) {

        }

        // Iterate over all tabs and set a click listener for each
        val tabStrip = tabLayout.getChildAt(0) as LinearLayout
        // All tab listeners share this one bundle. The ITEM_ID that onTabClicked puts into it
        // therefore stays in place for later clicks.
        val bundle1 = Bundle()
        bundle1.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Tab color selection")
        bundle1.putString(FirebaseAnalytics.Param.ITEM_NAME, "Tab color selection_main")
        // Listeners are attached only when the tab strip holds more than one tab view, so the
        // single-page bookmarks layout gets none.
        if (tabStrip.childCount > 1) {
            for (i in 0 until tabStrip.childCount) {
                tabStrip.getChildAt(i).setOnClickListener {
                    onTabClicked(i, navigationView, bundle1, this)
                }
            }
        }


        findViewById<ImageView>(R.id.rateOnPlayStoreMainView).setOnClickListener(
            ActionClickListener2(0, this)
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The search field comes from the activity layout, not from the inflated menu. It is bound
        // to the searchable configuration declared for this activity's component.
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchView = findViewById<SearchView>(R.id.searchView)
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))


        searchView.setOnQueryTextListener(MainSearchListener())

        return super.onCreateOptionsMenu(menu)
    }


    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Marks the data as loaded so that an activity recreated from saved state keeps the lists
        // already in memory instead of reloading them.
        dataLoaded = true
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {

                // The home button opens the drawer from the start edge, which is the left side in
                // left-to-right layouts.
                drawerLayout!!.openDrawer(GravityCompat.START)
                return true
            }

        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupDrawerContent(navigationView: NavigationView) {
        // Returning true marks the tapped item as the selected one.
        navigationView.setNavigationItemSelectedListener { menuItem ->
            onNavItemSelected(this, menuItem)
            true
        }
    }

    /**
     * These lists are static, shared with SearchResultsActivity, and kept for the life of the
     * process. Each *Flags list stays the same length as its *Items list and holds "n" or "y" per
     * entry.
     */
    companion object {
        @JvmStatic
        var interstitialAd: InterstitialAd? = null
        @JvmStatic
        var analytics: FirebaseAnalytics? = null
        private var dataLoaded = false
        @JvmField
        var allItems = ArrayList<String>()
        @JvmField
        var yellowItems = ArrayList<String>()
        @JvmField
        var redItems = ArrayList<String>()
        @JvmField
        var blueItems = ArrayList<String>()
        @JvmField
        var greenItems = ArrayList<String>()
        @JvmField
        var bookmarkItems = ArrayList<String>()

        @JvmField
        var allFlags = ArrayList<String>()
        @JvmField
        var yellowFlags = ArrayList<String>()
        @JvmField
        var redFlags = ArrayList<String>()
        @JvmField
        var blueFlags = ArrayList<String>()
        @JvmField
        var greenFlags = ArrayList<String>()
        @JvmField
        var spareItems = ArrayList<String>()


        /**
         * Every branch logs a select_item event with the chosen entry's name and closes the
         * drawer. The page branches then move the pager and call relaunchWithTab; Settings opens
         * SettingsActivity. The pager lookup uses !!, so this throws if the layout has no view
         * with id viewpager.
         */
        fun onNavItemSelected(activity: MainActivity, menuItem: MenuItem) {
            val bundle = Bundle()
            bundle.putString("item_name", "Nav drawer color and settings selection")
            bundle.putString(
                FirebaseAnalytics.Param.CONTENT_TYPE,
                "Nav drawer selection"
            )
            val viewPager = activity.findViewById<ViewPager?>(R.id.viewpager)!!

            when (menuItem.itemId) {
                R.id.nav_all -> {
                    bundle.putString("item_id", "Nav All")
                    analytics!!.logEvent("select_item", bundle)
                    activity.drawerLayout!!.closeDrawers()
                    viewPager.setCurrentItem(0)
                    activity.relaunchWithTab("Nav All")
                }
                R.id.nav_bookmarks -> {
                    bundle.putString("item_id", "Nav Bookmarks")
                    analytics!!.logEvent("select_item", bundle)
                    activity.drawerLayout!!.closeDrawers()
                    activity.relaunchWithTab("Nav Bookmarks")
                }
                R.id.nav_yellow, R.id.nav_red, R.id.nav_blue, R.id.nav_green -> {
                    // The colour pages follow All in the drawer's order, so Yellow is page 1.
                    val page = intArrayOf(R.id.nav_yellow, R.id.nav_red, R.id.nav_blue, R.id.nav_green).indexOf(menuItem.itemId) + 1
                    // The same zero-based index maps back to the colour name. For example, nav_red
                    // has index 1, which gives page 2 and "Nav Red".
                    val tab = "Nav " + arrayOf("Yellow", "Red", "Blue", "Green")[page - 1]
                    bundle.putString("item_id", tab)
                    analytics!!.logEvent("select_item", bundle)
                    activity.drawerLayout!!.closeDrawers()
                    viewPager.setCurrentItem(page)
                    activity.relaunchWithTab(tab)
                }
                R.id.nav_settings -> {
                    bundle.putString("item_id", "Nav Settings")
                    analytics!!.logEvent("select_item", bundle)

                    activity.drawerLayout!!.closeDrawers()
                    val settingsIntent = Intent(activity, SettingsActivity::class.java)
                    activity.startActivity(settingsIntent)
                }
            }
        }

        @JvmStatic
        fun onTabClicked(position: Int, navigationView: NavigationView?, bundle: Bundle, activity: MainActivity) {

            // Only tab 0 checks the drawer's All item and logs a "Tab All" selection; it throws if
            // navigationView is null. Every tab click, including tab 0, shows the stored
            // interstitial ad when one is present.
            when(position) {
                0 -> {
                    val menu = navigationView!!.menu as MenuBuilder


                    val firstMenuItem = menu.getItem(0)
                    firstMenuItem.setChecked(true)
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Tab All")
                    analytics!!.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle)
                }
            }
            if (interstitialAd != null) {
                interstitialAd!!.show(activity)
            }
        }

        /**
         * Walks SearchResultsActivity.searchResults, not the list passed in. For each result whose
         * searchFlags entry is "y", it finds the first equal entry in the given list and sets that
         * position's flag to "y". For example, results ["a","b"] with searchFlags ["y","n"] and a
         * list ["x","a"] set flags[1] to "y". searchFlags must be at least as long as
         * searchResults, and flags as long as the list.
         */
        private fun markMatchingItems(
            searchResults: ArrayList<String>,
            flags: ArrayList<String>,
            searchFlags: ArrayList<String>
        ) {
            for (i in 0 until SearchResultsActivity.searchResults.size) {
                if (searchFlags[i] == "y") {
                    val index = searchResults.indexOf(SearchResultsActivity.searchResults[i] as String)
                    if (index != -1) {
                        flags[index] = "y"
                    }
                }
            }
        }
    }
}
