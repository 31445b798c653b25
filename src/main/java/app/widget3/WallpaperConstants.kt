/*
 * Holds preference keys, plus action strings with request codes, for wallpaper handling. The
 * request codes 100, 101 and 102 are distinct.
 */
package app.widget3

object WallpaperConstants {

    //动态壁纸 Key
    const val WALLPAPER_PATH_KEY = "current_wallpaper_path"
    const val VOICE_TYPE_KEY = "current_wallpaper_voice_type"

    const val ACTION_WALLPAPER = "action_wallpaper"
    const val CODE_WALLPAPER = 100
    const val ACTION_SET_VIDEO_WALLPAPER = "action_set_video_wall_paper"
    const val CODE_WALLPAPER_ACTION = 101

    //动态视频
    const val CODE_VIDEO_WALLPAPER = 102
}
