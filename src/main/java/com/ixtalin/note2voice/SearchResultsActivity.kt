/*
 * Shows the static searchResults list as one "Search" page, titled with the last searchQuery. When
 * there are no results, a note is displayed instead. The companion-object lists are shared with
 * MainActivity, which reads searchFlags by index alongside searchResults. Back navigation returns
 * to MainActivity, and new queries typed here go to SearchResultsQueryListener.
 */
package com.ixtalin.note2voice

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.SearchView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.colorlist.ActionClickListener2
import app.colorlist.NoteHelper
import app.colorlist.TabPagerAdapter
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale

class SearchResultsActivity : AppCompatActivity() {

    /**
     * FLAG_ACTIVITY_CLEAR_TOP returns to an existing MainActivity in the task by removing the
     * activities above it. super.onBackPressed() then finishes this screen.
     */
    override fun onBackPressed() {
        val customIntent = Intent(applicationContext, MainActivity::class.java)
        customIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(customIntent)

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_results)

        this.title = searchQuery

        analytics = FirebaseAnalytics.getInstance(this)
        val toolbar = findViewById<Toolbar>(R.id.toolbarVisible)
        setSupportActionBar(toolbar)

        var actionbar = this.supportActionBar
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true)
        }

        val viewPager = findViewById<ViewPager?>(R.id.viewpager)
        if (viewPager != null) {
            val adapter = TabPagerAdapter(this.supportFragmentManager)

            val allItems = MainActivity.allItems
            adapter.addFragment(NoteHelper.newCategoryFragment("Search", searchResults), "Search")
            viewPager.adapter = adapter
        }

        // Show note
        val reportNote = findViewById<TextView>(R.id.reportNote)
        // An empty result list reveals the note text with the quoted query appended.
        if (searchResults.size == 0) {
            reportNote.setVisibility(View.VISIBLE)
            // The default locale's language name is compared with "Deutsch", which is how a German
            // locale names itself. For a German locale and the query milk, the suffix is ' "milk"
            // gefunden.'; any other locale gets ' "milk".'.
            val reportQuery =
                if (Locale.getDefault().getDisplayLanguage().equals("Deutsch")) " \"" + searchQuery + "\" gefunden." else " \"" + searchQuery + "\"."
            reportNote.text = this.resources.getString(R.string.noSearchResultsReport) + reportQuery
        }

        val upArrow =
            ContextCompat.getDrawable(this, R.drawable.ic_upbutton)
        actionbar = getSupportActionBar()
        actionbar!!.setHomeAsUpIndicator(upArrow)

        val allItems = MainActivity.allItems
        findViewById<ImageView>(R.id.rateOnPlayStoreMainView).setOnClickListener(
            ActionClickListener2(0, this)
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchView = findViewById<SearchView>(R.id.searchViewResultsActivity)
        if (searchView != null) {
            searchView.setSearchableInfo(
                searchManager.getSearchableInfo(componentName)
            )
        }
        // Queries submitted from this screen are handled by SearchResultsQueryListener, which is
        // given this activity.
        searchView.setOnQueryTextListener(SearchResultsQueryListener(this))

        return super.onCreateOptionsMenu(menu)
    }

    companion object {
        @JvmStatic
        var searchQuery: String? = null
        @JvmStatic
        var analytics: FirebaseAnalytics? = null
        /**
         * searchFlags entries line up by index with searchResults. An entry of "y" makes
         * MainActivity flag the matching note.
         */
        @JvmField
        var searchResults = ArrayList<String>()
        @JvmField
        var searchFlags = ArrayList<String>()
    }

}
