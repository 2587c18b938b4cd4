/*
 * Static helpers used across the app: Glide image loading into views or bitmap targets,
 * notification channel setup on API 26 and up, home-screen shortcut creation, file and folder
 * creation and copying, screen and package queries, and per-provider lists of manga URL fragments.
 * None of them keeps state of its own. Several reach the app through the MangaReaderApp singleton
 * (clipboard, display, FileProvider context), so that singleton must exist before they run.
 * copyFileToFolder and getUriFromBitmap first call folderIsExist and then createFolder, which can
 * add a .nomedia marker, before they write. The forbiddenUrlsPaths lists are built fresh on each
 * call and can be checked against a link with isMangaLinkContainsForbiddenNames.
 */
package com.norlavik.manhgasviewer;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.common.Constants;
import com.norlavik.manhgasviewer.common.GlideApp;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;
import com.norlavik.manhgasviewer.parse.ParseExtendedSearch;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Utils {
    /**
     * Loads the URL with a cross-fade and rounds the corners by cornerRadius pixels. A null URL
     * shows the warning drawable through fallback, and a failed load shows it through error.
     */
    public static void setCorneredImage(String imgUrl, ImageView imgView, int cornerRadius, Context context) {
        GlideApp.with(context)
                .load(imgUrl)
                .fallback(R.drawable.warning)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(new RequestOptions()
                        .transform(new RoundedCorners(cornerRadius))
                        .error(R.drawable.warning))
                .into(imgView);
    }

    /**
     * Unlike setCorneredImage, only a null URL gets the warning drawable, because there is no
     * error drawable for a failed load.
     */
    public static void setImage(String imgUrl, ImageView imgView, Context context) {
        GlideApp.with(context)
                .load(imgUrl)
                .fallback(R.drawable.warning)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imgView);
    }

    /**
     * Each map entry becomes a header on a LazyHeaders object wrapped in a GlideUrl, so the
     * headers go out with the image request itself. A null map throws at the loop, while an empty
     * map sends none.
     */
    public static void setImage(String imgUrl, ImageView imgView, Context context, HashMap<String, String> headers) {
        LazyHeaders.Builder builder = new LazyHeaders.Builder();

        for (Map.Entry<String, String> currentHeader : headers.entrySet()) {
            builder.addHeader(currentHeader.getKey(), currentHeader.getValue());
        }

        GlideUrl glideUrl = new GlideUrl(imgUrl, builder.build());


        GlideApp.with(context)
                .load(glideUrl)
                .fallback(R.drawable.warning)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imgView);
    }

    /**
     * Binds the request to the view's own context, and dontAnimate skips the cross-fade the other
     * loaders use.
     */
    public static void setImage_Header(String url, ImageView imageView) {
        GlideApp.with(imageView.getContext())
                .load(url)
                .fallback(R.drawable.warning)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * The caller's listener is attached to this request, so it gets Glide's load-failed and
     * resource-ready callbacks and its return value can change how the result is handled.
     */
    public static void setGallery(String url, ImageView imageView, RequestListener<Drawable> deleteListener) {
        GlideApp.with(imageView.getContext())
                .load(url)
                .fallback(R.drawable.warning)
                .addListener(deleteListener)
                .into(imageView);
    }

    /**
     * Decodes the URL as a Bitmap and hands it to the caller's CustomTarget instead of a view. No
     * fallback or error image is set, so failures reach only the target's callbacks.
     */
    public static void loadToBitmap(Context context, String url, CustomTarget<Bitmap> target) {
        GlideApp.with(context)
                .asBitmap()
                .load(url)
                .into(target);
    }

    /**
     * Does nothing below API 26 or when the system returns no NotificationManager; otherwise it
     * registers a channel at IMPORTANCE_LOW.
     */
    public static void createNotificationChannel(String channelId, String channelName, Context context) {
        NotificationManager notificationManager = getNotificationManager(context);

        if (notificationManager == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * Same guards as the two-argument overload, but the caller picks the importance constant
     * passed to the NotificationChannel constructor.
     */
    public static void createNotificationChannel(final String channelId, final String channelName,
                                                 Context context, int channelImportance) {
        NotificationManager notificationManager = getNotificationManager(context);

        if (notificationManager == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, channelImportance);
            notificationManager.createNotificationChannel(notificationChannel);
            notificationManager.getNotificationChannel(channelId).setImportance(channelImportance);
        }
    }

    /**
     * Looks the channel up first so that only an existing id is deleted; below API 26 the call
     * does nothing.
     */
    public static void deleteNotificationChannel(String channelId, Context context) {
        NotificationManager notificationManager = getNotificationManager(context);

        if (notificationManager == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager.getNotificationChannel(channelId) != null) {
                notificationManager.deleteNotificationChannel(channelId);
            }
        }
    }

    /**
     * The cast result can be null, which is why every channel helper checks it before use.
     */
    public static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static String correctFileName(String fileRoot) {
        for (String currentReservedSymbol : Constants.reservedAndroidSymbols) {
            if (fileRoot.contains(currentReservedSymbol)) {
                fileRoot.replace(currentReservedSymbol, " ");
            }
        }

        return fileRoot;
    }

    /**
     * True for any existing path, whether it is a file or a directory.
     */
    public static boolean folderIsExist(String path) {
        File dir = new File(path);

        return dir.exists();
    }

    /**
     * mkdirs also creates missing parent folders and returns false when the folder already exists,
     * so false does not always mean the folder is missing.
     */
    public static boolean createFolder(String path) {
        path = correctFileName(path);
        File file = new File(path);

        return file.mkdirs();
    }

    /**
     * The result is true only if mkdirs created the folder now. An existing folder gives false and
     * gets no .nomedia file, and copyFileToFolder and getUriFromBitmap call this only after
     * folderIsExist said no.
     */
    public static boolean createFolder(String path, boolean nomedia) {
        path = correctFileName(path);
        File file = new File(path);

        boolean folderCreated = file.mkdirs();

        if (folderCreated) {
            if (nomedia) {
                File noMediaFile = new File(file.getAbsolutePath(), ".nomedia");

                try {
                    // An existing .nomedia makes createNewFile return false without throwing, and
                    // the method still returns true.
                    noMediaFile.createNewFile();

                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Reads the title, URL and image from parcelableExtras, so it must be a MangaShortInfo or the
     * cast throws. Those three values become extras on a VIEW intent for activityToOpen. Below API
     * 26 the intent goes out in a broadcast; from API 26 on it goes through ShortcutManager.
     */
    public static void createShortcut(Context context, Class activityToOpen, String shortLabel,
                                      int resourceIcon, Parcelable parcelableExtras, String parcelableExtrasKey) {
        Intent homeScreenIntent = new Intent(context, activityToOpen);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {

            homeScreenIntent.setAction(Intent.ACTION_VIEW);

            MangaShortInfo mangaShortInfo = ((MangaShortInfo) parcelableExtras);

            String mangaName = mangaShortInfo.getTitleName();
            String mangaUrl = mangaShortInfo.getMangaUrl();
            String mangaImage = mangaShortInfo.getImgUrl();

            homeScreenIntent.putExtra("manga_name", mangaName);
            homeScreenIntent.putExtra("manga_url", mangaUrl);
            homeScreenIntent.putExtra("manga_image", mangaImage);

            Intent addIntent = new Intent();
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, homeScreenIntent);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortLabel);
            // The icon is sent as a resource reference built from this context and resourceIcon,
            // not as a bitmap.
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context, resourceIcon));
            addIntent.setAction(Intent.ACTION_CREATE_SHORTCUT);

            context.sendBroadcast(addIntent);

            System.out.println("added_to_homescreen < O");
        } else {
            homeScreenIntent.setAction(Intent.ACTION_VIEW);

            MangaShortInfo mangaShortInfo = ((MangaShortInfo) parcelableExtras);

            String mangaName = mangaShortInfo.getTitleName();
            String mangaUrl = mangaShortInfo.getMangaUrl();
            String mangaImage = mangaShortInfo.getImgUrl();

            homeScreenIntent.putExtra("manga_name", mangaName);
            homeScreenIntent.putExtra("manga_url", mangaUrl);
            homeScreenIntent.putExtra("manga_image", mangaImage);

            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);

            if (shortcutManager.isRequestPinShortcutSupported()) {
                // shortLabel is also the shortcut id, so a second call with the same label reuses
                // that id.
                ShortcutInfo pinShortcutInfo =
                        new ShortcutInfo.Builder(context, shortLabel).setIntent(homeScreenIntent)
                                .setIcon(Icon.createWithResource(context, resourceIcon))
                                .setShortLabel(shortLabel).build();

                // setDynamicShortcuts replaces the app's whole set of dynamic shortcuts, so only
                // this one stays after the call, and then the launcher is asked to pin it.
                shortcutManager.setDynamicShortcuts(Collections.singletonList(pinShortcutInfo));
                shortcutManager.requestPinShortcut(pinShortcutInfo, null);
                System.out.println("added_to_homescreen >= O");

            } else {
                System.out.println("failed_to_add");
            }
        }
    }

    /**
     * appName is used as a package name. The lookup succeeds only for a package the PackageManager
     * can see; otherwise NameNotFoundException gives false.
     */
    public static boolean isAppAvailable(Context context, String appName) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(appName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void makeClip(String copyString) {
        String strButtonClicked = copyString;

        // The copied text is also the clip's label.
        ClipData clipData = ClipData.newPlainText(strButtonClicked, strButtonClicked);

        MangaReaderApp.getInstance().getClipboard().setPrimaryClip(clipData);
    }

    /**
     * Reads the default display through the app singleton's context. It returns the pixel width
     * from DisplayMetrics, or 0 when no WindowManager is available.
     */
    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) MangaReaderApp.getInstance().getmContext().getSystemService(Context.WINDOW_SERVICE);

        if (wm != null) {
            final Display display = wm.getDefaultDisplay();
            final DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            return metrics.widthPixels;
        }

        return 0;
    }

    /**
     * Same path as getScreenWidth, returning heightPixels, or 0 when no WindowManager is
     * available.
     */
    public static int getScreenHeight() {
        WindowManager wm = (WindowManager) MangaReaderApp.getInstance().getmContext().getSystemService(Context.WINDOW_SERVICE);

        if (wm != null) {
            final Display display = wm.getDefaultDisplay();
            final DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            return metrics.heightPixels;
        }

        return 0;
    }

    /**
     * Creates the target folder when it is missing (hasNomedia only matters then) and returns null
     * if that fails. The name is newFileName plus newFileExt joined as is, so the extension needs
     * its dot: "page" and ".png" give page.png. It returns the new File, or null if the copy
     * fails.
     */
    public static File copyFileToFolder(File originalFile, String newFolderPath, boolean hasNomedia, String newFileName, String newFileExt) {
        if (!folderIsExist(newFolderPath)) {
            if (!createFolder(newFolderPath, hasNomedia)) {
                return null;
            }
        }

        File secondFile = new File(newFolderPath);
        if (secondFile.exists() && secondFile.isDirectory()) {
            // A file already at this path is overwritten, because FileOutputStream truncates it.
            File destinationFile = new File(secondFile, newFileName + newFileExt);

            if (copyFile(originalFile, destinationFile)) {
                return destinationFile;
            }
        }

        return null;
    }

    /**
     * Copies with a single FileChannel.transferTo call from position 0 for the source's size. It
     * returns true after that call, and false on any IOException, such as a missing source or an
     * unwritable destination.
     */
    public static boolean copyFile(File originalFile, File newCopiedFile) {
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;

        try {
            inputStream = new FileInputStream(originalFile);
            outputStream = new FileOutputStream(newCopiedFile);

            FileChannel originalChannel = inputStream.getChannel();
            FileChannel copyChannel = outputStream.getChannel();
            originalChannel.transferTo(0, originalChannel.size(), copyChannel);
            // The streams are closed here and again in finally; closing a stream that is already
            // closed does nothing.
            inputStream.close();
            outputStream.close();

            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    public static Uri getUriFromBitmap(Bitmap bitmap, String pathToFolder, String fileName, boolean useNomedia, boolean useFileProvider) throws IOException {
        Uri uri = null;

        if (!folderIsExist(pathToFolder)) {
            if (!createFolder(pathToFolder, useNomedia)) {
                return null;
            }
        }

        File imageFile = new File(pathToFolder, fileName + ".jpg");
        // The file is opened before the null check, so a null bitmap still leaves an empty .jpg
        // behind. Failing to open the file throws IOException to the caller.
        FileOutputStream out = new FileOutputStream(imageFile);

        try {
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();

                if (!useFileProvider) {
                    uri = Uri.fromFile(imageFile);
                } else {
                    uri = FileProvider.getUriForFile(MangaReaderApp.getInstance().getmContext(),
                            MangaReaderApp.getInstance().getmContext().getPackageName(),
                            imageFile);
                }
            }
        } finally {
            // Runs even if compress or getUriForFile throws, so the file handle is released.
            out.close();
        }

        return uri;
    }

    /**
     * Does nothing when the parent folder is missing. Creation errors are only printed, so the
     * caller never learns if the file was made.
     */
    public static void createFileInFolder(String parentPath, String filename) {
        if (folderIsExist(parentPath)) {
            File file = new File(parentPath, filename);

            try {
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public static class TimeUtils {
        /**
         * Returns the text before the first uppercase "T", e.g. "aaaTbbb" gives "aaa". A string
         * with only a lowercase "t" passes the check, but split("T") then returns it whole.
         */
        public static String removeTimeFromDate(String dirtyDate) {
            if (dirtyDate.contains("T") || dirtyDate.contains("t")) {
                String[] cleanDate = dirtyDate.split("T");

                return cleanDate[0];
            }

            return dirtyDate;
        }

        /**
         * Checks for splitRegex as literal text, then splits on it as a regular expression and
         * returns the first piece. Regex metacharacters therefore act differently in the two
         * steps.
         */
        public static String removeTimeFromDate(String dirtyDate, String splitRegex) {
            if (dirtyDate.contains(splitRegex)) {
                String[] cleanDate = dirtyDate.split(splitRegex);

                return cleanDate[0];
            }

            return dirtyDate;
        }
    }

    /**
     * Formats the current time as a two-digit day, two-digit month and four-digit year joined by
     * dots, using the device's default locale.
     */
    public static String getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());

        return simpleDateFormat.format(date);
    }

    /**
     * Reads versionName from this app's own package info, with "no_version_name" if the lookup
     * fails.
     */
    public static String getAppVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        String versionName;

        try {
            versionName = packageManager.getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "no_version_name";
        }

        return versionName;
    }

    /**
     * Gives -1 when the package lookup fails, which is never a real version code.
     */
    public static int getAppVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        int versionCode;

        try {
            versionCode = packageManager.getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionCode = -1;
        }

        return versionCode;
    }

    /**
     * Builds the list on every call and matches genre only when it equals one of the three strings
     * exactly, case and spacing included.
     */
    public static boolean isRemangaForbiddenGenres(String genre) {
        List<String> forbiddenGenres = new ArrayList<>();
        forbiddenGenres.add("яой");
        forbiddenGenres.add("юри");
        forbiddenGenres.add("эротика");

        return forbiddenGenres.contains(genre);
    }

    /**
     * The first matching substring wins and anything unmatched falls to MINT. For example,
     * "remanga/manga/x" skips "readmanga" and returns REMANGA. A null URL throws at the first
     * contains.
     */
    public static ParseExtendedSearch.MangaProvider getMangaProviderByUrl(String _providerUrl) {
        if (_providerUrl.contains("readmanga")) {
            return ParseExtendedSearch.MangaProvider.READ;
        } else if (_providerUrl.contains("remanga")) {
            return ParseExtendedSearch.MangaProvider.REMANGA;
        } else if (_providerUrl.contains("mangalib")) {
            return ParseExtendedSearch.MangaProvider.MANGALIB;
        } else if (_providerUrl.contains("newmanga")) {
            return ParseExtendedSearch.MangaProvider.MANGAPOISK;
        }

        return ParseExtendedSearch.MangaProvider.MINT;
    }

    public static class RandomUtils {
        /**
         * Math.random lies in [0, 1) and the cast truncates, so the result is in [leftLimit,
         * rightLimit). For example, 10 and 20 with random 0.55 give 10 + (long) 5.5 = 15. Equal
         * limits always give leftLimit.
         */
        public static long randomLong(long leftLimit, long rightLimit) {
            return leftLimit + (long) (Math.random() * (rightLimit - leftLimit));
        }
    }

    public static class ObjectsUtils {
        /**
         * True when objClazz is genericClazz itself or a subclass or implementer of it.
         */
        public static <T> boolean isInstanceOf(Class<T> objClazz, Class<T> genericClazz) {
            return genericClazz.isAssignableFrom(objClazz);
        }
    }

    public static class FolderUtils {
        /**
         * Deletes only the direct children, then the folder. File.delete fails on a non-empty
         * subfolder, and the first failure throws, leaving the entries already deleted gone.
         */
        public static void removeFolder(String path) throws FileNotFoundException {
            File _folder = new File(path);

            if (!_folder.exists()) {
                throw new FileNotFoundException("Root folder not exist");
            }

            for (String subpath : _folder.list()) {
                File toRemove = new File(_folder.getPath(), subpath);
                if (!toRemove.delete()) {
                    throw new FileNotFoundException(String.format("File %s does not exist", toRemove.getPath()));
                }
            }

            if (!_folder.delete()) {
                throw new FileNotFoundException("Root folder not exist");
            }
        }
    }








    /**
     * Returns true if the manga link contains any of the given forbidden path fragments.
     */
    public static boolean isMangaLinkContainsForbiddenNames(String mangaLinkPath, List<String> forbiddenList) {
        // Plain substring test, with the first match returning true and an empty list giving
        // false. A link such as "manga/naruto-gaiden" matches the "naruto" entry.
        for (String forbiddenElement : forbiddenList) {
            if (mangaLinkPath.contains(forbiddenElement)) {
                return true;
            }
        }

        return false;
    }

    /**
     * List with forbidden manga names for removing some manga
     * <p>
     * To add forbidden manga need to add the part of the manga url path
     * that identifies the title.
     */
    public static List<String> forbiddenUrlsPaths_Mangalib() {
        // Each call returns a new mutable ArrayList, so a caller can change its copy without
        // affecting later calls.
        List<String> forbiddenList = new ArrayList<>();
        forbiddenList.add("naruto");
        forbiddenList.add("i-alone-level-up");
        forbiddenList.add("the-beginning-after-the-end");
        forbiddenList.add("great_teacher_onizuka");
        forbiddenList.add("sweet-home-kim-carnby-");

        return forbiddenList;
    }

    /**
     * Fragments are matched as substrings of the link, so each one blocks every path that contains
     * it.
     */
    public static List<String> forbiddenUrlsPaths_Mangapoisk() {
        List<String> forbiddenList = new ArrayList<>();
        forbiddenList.add("naruto");
        forbiddenList.add("solo-leveling");
        forbiddenList.add("young-gto-shonan-junai-gumi");
        forbiddenList.add("berserk");

        return forbiddenList;
    }

    /**
     * Like the other provider lists, this is a new list on every call with substring matching, so
     * short entries match many more paths than long ones.
     */
    public static List<String> forbiddenUrlsPaths_Remanga() {
        List<String> forbiddenList = new ArrayList<>();
        forbiddenList.add("naruto");
        forbiddenList.add("i-alone-level-up");
        forbiddenList.add("great-teacher-onizuka");
        forbiddenList.add("solo-leveling");
        forbiddenList.add("one_hundred_to_make_god");
        forbiddenList.add("how-the-demon-emperor-became-a-butler");
        forbiddenList.add("evolution-frm-the-big-tree");
        forbiddenList.add("opening-trillions-of-plutonium");
        forbiddenList.add("ive-been-stuck-on-this-day-for-thee-thousand-years");
        forbiddenList.add("only-i-can-use-the-summoning-spell");
        forbiddenList.add("global-killing-awakening-sslevel-talent-at-the-beginning");
        forbiddenList.add("the-everyone-regressed-except-me");
        forbiddenList.add("ironblooded-necromancer-has-returned");
        forbiddenList.add("gao-wu-landing-10000-years-into-the-future");
        forbiddenList.add("ive-been-stuck-on-the-same-day-for-a-thousand-years");
        forbiddenList.add("sex-mens");
        forbiddenList.add("boo-its-sex---");
        forbiddenList.add("hmate--");
        forbiddenList.add("sex");
        forbiddenList.add("seksualnyj-hellouin");

        return forbiddenList;
    }

    /**
     * Fragments follow the URL slugs used by this provider, so they only work with links from that
     * site.
     */
    public static List<String> forbiddenUrlsPaths_Readmanga() {
        List<String> forbiddenList = new ArrayList<>();
        forbiddenList.add("naruto");
        forbiddenList.add("solo-leveling");
        forbiddenList.add("podniatie_urovnia_v_odinochku");
        forbiddenList.add("nachalo_posle_konca");
        forbiddenList.add("krutoi_uchitel_onidzuka");
        forbiddenList.add("fairytail");
        forbiddenList.add("berserk");
        forbiddenList.add("nevesta_na_gilotine");
        forbiddenList.add("shkolnaia_medsestra__kotoraia_hochet_uchit");

        return forbiddenList;
    }

    /**
     * The backend's list of provider URL path parts.
     */
    public static class JsonProviders {
        /**
         * A public mutable field with no default, so it stays null until something assigns it.
         */
        public List<String> providers;
    }
}
