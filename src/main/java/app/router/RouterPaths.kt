/*
 * Holds compile-time route path strings for the main activity and MineFragment.
 */
package app.router

object RouterPaths {
    //主页面
    const val MAIN_ACTIVITY_PATH="/app/MainActivity"
    const val MINE_FRAGMENT_PATH="/app/MineFragment"}
