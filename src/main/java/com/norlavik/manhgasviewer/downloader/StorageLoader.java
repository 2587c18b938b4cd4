/*
 * Loads the downloaded pages of a chapter folder as a Single list of ReadPageInfo, in page order,
 * for offline reading. It lists the folder, drops entries whose name contains "nomedia", and sorts
 * the rest numerically by file name. For each jpg file it reads only the image's size to build the
 * entry. Any exception is passed to the subscriber through onError.
 */
package com.norlavik.manhgasviewer.downloader;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.norlavik.manhgasviewer.parse.ReadPageInfo;

import io.reactivex.Single;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class StorageLoader {
    public static Single<List<ReadPageInfo>> getImagesFromFolder(String folderPath) {
        return Single.create(emitter -> {
            try {
                List<ReadPageInfo> imagesUris = new ArrayList<>();
                // listFiles returns null for a missing folder, and Arrays.asList then throws,
                // which ends in onError.
                File[] files = new File(folderPath).listFiles();
                List<File> folderAllFiles = new ArrayList<>(Arrays.asList(files));
                List<Integer> deleteIndexes = new ArrayList<>();

                for (int i = 0; i < folderAllFiles.size(); ++i) {
                    if (folderAllFiles.get(i).getName().contains("nomedia")) {
                        deleteIndexes.add(i);
                    }
                }
                // i is unboxed to int here, so remove treats it as a position, not as an object to
                // find.
                for (int i : deleteIndexes) {
                    folderAllFiles.remove(i);
                }

                // Names are compared as integers once ".jpg" is removed, so 2.jpg sorts before
                // 10.jpg. A name that does not parse, such as a subfolder name, throws
                // NumberFormatException, and that exception reaches onError.
                Collections.sort(folderAllFiles, (o1, o2) -> {
                    String name1 = o1.getName().replace(".jpg", "");
                    String name2 = o2.getName().replace(".jpg", "");
                    return Integer.valueOf(name1).compareTo(Integer.valueOf(name2));
                });
                Log.d("Files", "Size: " + folderAllFiles.size());

                for (int i = 0; i < folderAllFiles.size(); i++) {
                    Log.d("Files", "FileName:" + folderAllFiles.get(i).getName());
                    if (folderAllFiles.get(i).isFile()) {
                        File curFile = folderAllFiles.get(i);
                        // Only files whose name contains ".jpg" become pages; other regular files
                        // are skipped.
                        if (curFile.getName().contains(".jpg")) {
                            Uri fileUri = Uri.fromFile(curFile);

                            // Read only the image bounds, without decoding pixels
                            BitmapFactory.Options dimensions = new BitmapFactory.Options();
                            dimensions.inJustDecodeBounds = true;
                            // When the file cannot be decoded, outHeight and outWidth stay at -1,
                            // and those values are passed on unchanged.
                            BitmapFactory.decodeFile(new File(fileUri.getPath()).getAbsolutePath(), dimensions);
                            int heightImg = dimensions.outHeight;
                            int widthImg = dimensions.outWidth;

                            ReadPageInfo readPageInfo = new ReadPageInfo(fileUri, heightImg, widthImg);
                            imagesUris.add(readPageInfo);
                        }
                    }
                }
                // The list follows the numeric sort, so page n of the chapter sits at index n - 1
                // when every page file is present.
                emitter.onSuccess(imagesUris);
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(e);
            }
        });
    }
}
