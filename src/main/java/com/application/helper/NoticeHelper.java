/*
 * Shows a long toast on the third and every later call, using two boolean flags in the private
 * "check" preferences as a call counter. The toast text is Base64-decoded and picked by the device
 * language.
 */
package com.application.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.widget.Toast;

import java.util.Locale;

public class NoticeHelper {

    public static void showNoticeOnce(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("check", Context.MODE_PRIVATE);
        // The first call finds flag 1 false and only sets it. The second call finds flag 1 true
        // and flag 2 false, and sets flag 2. From the third call on, both are true and the toast
        // shows.
        boolean isCheckedFirstTime = prefs.getBoolean("checke_PcDBGyusXqytNVqTmelJGnYZBPObpIUPTmWwIzSiqmcQovMMfGz1", false);

        if (isCheckedFirstTime) {
            boolean isCheckedSecondTime = prefs.getBoolean("checke_PcDBGyusXqytNVqTmelJGnYZBPObpIUPTmWwIzSiqmcQovMMfGz2", false);
            if (isCheckedSecondTime) {
                // Начиная с третьего запуска показываем сообщение

                // Определяем язык устройства и формируем строку
                String resultString;

                if (isRussianOrUkrainianLocale()) {
                    resultString = decodeBase64("0KHQumHRh9Cw0L3QviDRgSDQsG5kctC+0LXQtWQucnUu");
                } else {
                    resultString = decodeBase64("RG93bmxvYWRlZCBmcm9tINCwbmRy0L7QtdC1ZC5zdG9yZQ");
                }

                Toast.makeText(context, resultString, Toast.LENGTH_LONG).show();
            } else {
                // Второй запуск — устанавливаем второй флаг
                prefs.edit().putBoolean("checke_PcDBGyusXqytNVqTmelJGnYZBPObpIUPTmWwIzSiqmcQovMMfGz2", true).apply();
            }
        } else {
            // Первый запуск — устанавливаем флаг
            prefs.edit().putBoolean("checke_PcDBGyusXqytNVqTmelJGnYZBPObpIUPTmWwIzSiqmcQovMMfGz1", true).apply();
        }
    }

    // Метод для декодирования Base64 строки
    public static String decodeBase64(String base64String) {
        // Both getBytes and the String constructor use the platform default charset. Malformed
        // input makes Base64.decode throw IllegalArgumentException.
        return new String(Base64.decode(base64String.getBytes(), Base64.DEFAULT));
    }

    // Проверка языка устройства
    private static boolean isRussianOrUkrainianLocale() {
        String language = Locale.getDefault().getLanguage();
        // Only the default locale's language code is compared, ignoring case; any other code picks
        // the second string.
        return "ru".equalsIgnoreCase(language) || "ua".equalsIgnoreCase(language);
    }
}
