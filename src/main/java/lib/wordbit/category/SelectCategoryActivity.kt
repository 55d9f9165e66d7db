/*
 * Hosts one RecyclerView that switches between the view model's two adapters as the current tab
 * changes, and forwards tab, back and save taps to the view model. Two coroutines collect for the
 * activity's lifetime: state picks the adapter and submits its list, events show snackbars or
 * finish. Saving goes round through the view model: its OnClickSave event makes the activity pass
 * back the first selected category, and only an OnSelectFirstCategory or OnClickOk event carrying
 * a result closes the screen with RESULT_OK.
 */
package lib.wordbit.category

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import lib.wordbit.R

/**
 * Picks what to study: categories (category tab) or a learn level (learn-level tab). Returns
 * RESULT_OK with the extra "result", a SelectCategoryResult.
 */
class SelectCategoryActivity : AppCompatActivity() {

    /**
     * The view model is fetched on first use; ViewModelProvider keeps the same instance across
     * configuration changes, so the adapters it holds and its state outlive a rotation.
     */
    private val viewModel: SelectCategoryViewModel by lazy { ViewModelProvider(this)[SelectCategoryViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_category)
        val list = findViewById<View>(R.id.list_select_category) as RecyclerView

        findViewById<View>(R.id.btn_tab_category)?.setOnClickListener { viewModel.changeTab(0) }
        findViewById<View>(R.id.btn_tab_learnlevel)?.setOnClickListener { viewModel.changeTab(1) }
        findViewById<View>(R.id.btn_select_category_back)?.setOnClickListener { viewModel.onClickBack() }
        findViewById<View>(R.id.btn_select_category_save)?.setOnClickListener { viewModel.onClickSave() }

        // Launched on lifecycleScope without a lifecycle gate, the collection runs until the
        // activity is destroyed, also while it is stopped.
        lifecycleScope.launch {
            viewModel.getState().collect { state ->
                when (state.currentTab) {
                    SelectCategoryViewPagerAdapter.Page.Category -> {
                        // The adapter is set only when the tab changes, since setting it again on
                        // every state would rebuild all row views and lose the scroll position.
                        if (list.adapter !== viewModel.getCategoryAdapter()) list.adapter = viewModel.getCategoryAdapter()
                        // submitList diffs against the adapter's current list, so only changed
                        // rows rebind.
                        viewModel.getCategoryAdapter().submitList(state.categories)
                    }
                    SelectCategoryViewPagerAdapter.Page.LearnLevel -> {
                        if (list.adapter !== viewModel.getLearnLevelAdapter()) list.adapter = viewModel.getLearnLevelAdapter()
                        viewModel.getLearnLevelAdapter().submitList(state.learnLevels)
                    }
                }
            }
        }
        lifecycleScope.launch {
            viewModel.getEvent().collect { event ->
                when (event) {
                    is SelectCategoryViewModel.Event.ShowSnackbar ->
                        Snackbar.make(list, event.messageStringRes, Snackbar.LENGTH_SHORT).show()
                    // The first checked category leads the study.
                    is SelectCategoryViewModel.Event.OnClickSave ->
                        viewModel.getState().value.selectedCategories.firstOrNull()?.let {
                            // With no selected category nothing is sent and the screen stays open.
                            viewModel.onClickFirstCategory(it)
                        }
                    is SelectCategoryViewModel.Event.OnSelectFirstCategory -> finishWith(event.result)
                    is SelectCategoryViewModel.Event.OnClickOk -> finishWith(event.result)
                    is SelectCategoryViewModel.Event.OnClickBack -> finish()
                    else -> {}
                }
            }
        }
    }

    /**
     * SelectCategoryResult is Parcelable, so it can travel in the Intent; finish then returns it
     * to the caller.
     */
    private fun finishWith(result: SelectCategoryResult) {
        setResult(Activity.RESULT_OK, Intent().putExtra("result", result))
        finish()
    }
}
