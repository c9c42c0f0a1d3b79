/*
 * Central table of the server addresses the app uses: folder URLs where media files are served,
 * and script endpoints for login, albums, videos, booking, selection and upload. All are public
 * static non-final Strings, so any code can read them without an instance, and a reassignment
 * anywhere is seen by every later reader.
 */
package com.velralia.online.prostudio.app;

public class AppConfig {

    /**
     * Folder URLs end with a slash, so a relative file name can be appended directly to form a
     * full media address.
     */
    public static String URL_User= "http://photo-portal.example/pro_studio/admin/user/";
    public static String URL_IMAGE= "http://photo-portal.example/pro_studio/admin/prod_image/";
    public static String URL_Live_video_IMAGE= "http://photo-portal.example/pro_studio/admin/images/videos/live_video/";
    public static String URL_Video_teaser_Image= "http://photo-portal.example/pro_studio/admin/images/videos/video_teaser/";
    public static String URL_Video_teaser_Vedio= "http://photo-portal.example/pro_studio/admin/videos/video_teaser/";
    /**
     * Same value as URL_IMAGE_Final; the stored paths themselves must carry the folder.
     */
    public static String URL_IMAGE_temp= "http://photo-portal.example/pro_studio/admin/";
    public static String URL_IMAGE_Final= "http://photo-portal.example/pro_studio/admin/";
    public static String URL_Works_IMAGE= "http://photo-portal.example/pro_studio/admin/images/work/";
    public static String URL_Demo_IMAGE= "http://photo-portal.example/pro_studio/admin/images/demo_album/";



    /**
     * Script endpoints below are full addresses of server scripts, used as-is rather than joined
     * with a file name.
     */
    public static String URL_Demo_Album = "http://photo-portal.example/pro_studio/android/getDemo_Album.php";
    public static String URL_Booking = "http://photo-portal.example/pro_studio/android/booking.php";
    public static String URL_Live = "http://photo-portal.example/pro_studio/android/getAllLivevideo.php";
    public static String URL_teaser = "http://photo-portal.example/pro_studio/android/getAllVideo.php";
    public static String URL_Login = "http://photo-portal.example/pro_studio/android/login.php";
    public static String URL_Final_album = "http://photo-portal.example/pro_studio/android/getAlbumfinal.php";
    public static String URL_Album_temp = "http://photo-portal.example/pro_studio/android/getAlbumtemp.php";
    public static String URL_SentImg = "http://photo-portal.example/pro_studio/android/selection.php";
    public static String URL_Upload = "http://photo-portal.example/pro_studio/android/image_upload.php";
    public static String URL_Works= "http://photo-portal.example/pro_studio/android/getAllworks.php";

 }
