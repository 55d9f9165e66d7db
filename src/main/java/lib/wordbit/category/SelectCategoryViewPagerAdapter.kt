/*
 * Holds only the Page enum whose values name the two tabs.
 */
package lib.wordbit.category

/**
 * The tabs of SelectCategoryActivity, in their order: categories, then learn levels.
 */
class SelectCategoryViewPagerAdapter {
    enum class Page { Category, LearnLevel }
}
