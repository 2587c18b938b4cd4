/*
 * Declares the Room queries on the remember_chapter table, whose rows hold a link, a name, an
 * image, a last chapter and a chapter name. It offers a replacing insert, bulk host-name rewrites
 * of the stored URL columns, and reads by exact link, by name substring or of the whole table.
 * Reads come in three forms: one-shot Maybe results, synchronous lists, and a Flowable that
 * re-emits when the table changes.
 */
package com.norlavik.manhgasviewer.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.norlavik.manhgasviewer.database.entities.RememberEntity;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.List;

@Dao
public interface RememberDao {
    /**
     * A new row that collides with an existing one on a uniqueness constraint replaces it instead
     * of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertManga(RememberEntity manga);

    /**
     * Rewrites the host in link, image and last_chapter for every row; replace() leaves a value
     * unchanged when the old host does not occur in it.
     */
    @Query("UPDATE remember_chapter SET " +
            "link = replace(link, \"readmanga.me\", \"readmanga.live\")," +
            " image = replace(image, \"readmanga.me\", \"readmanga.live\")," +
            " last_chapter = replace(last_chapter, \"readmanga.me\", \"readmanga.live\")"
    )
    void updateRemember();

    /**
     * Unlike updateRemember, this and the next two rewrites leave the image column alone.
     */
    @Query("UPDATE remember_chapter SET " +
            "link = replace(link, \"readmanga.live\", \"readmanga.io\")," +
            " last_chapter = replace(last_chapter, \"readmanga.live\", \"readmanga.io\")"
    )
    void updateRememberReadV2();

    /**
     * Reverses updateRememberReadV2: running V2 and then V3 puts link and last_chapter back to
     * their earlier text.
     */
    @Query("UPDATE remember_chapter SET " +
            "link = replace(link, \"readmanga.io\", \"readmanga.live\")," +
            " last_chapter = replace(last_chapter, \"readmanga.io\", \"readmanga.live\")"
    )
    void updateRememberReadV3();

    @Query("UPDATE remember_chapter SET " +
            "link = replace(link, \"readmanga.live\", \"1.readmanga.io\")," +
            " last_chapter = replace(last_chapter, \"readmanga.live\", \"1.readmanga.io\")"
    )
    void updateRememberReadV4();

    /**
     * Each parameter is used twice, so the same substitution applies to both link and
     * last_chapter.
     */
    @Query("UPDATE remember_chapter SET " +
            "link = replace(link, :link1, :link2)," +
            " last_chapter = replace(last_chapter, :link1, :link2)"
    )
    void updateRememberRead_Remote(String link1, String link2);

    @Query("SELECT * FROM remember_chapter WHERE link = :id")
    Maybe<List<RememberEntity>> getLastChapter(String id);

    /**
     * Substring match on the name; SQLite LIKE ignores ASCII case, so "sword" matches "The Sword
     * Saga". A % or _ inside mangaName acts as a wildcard.
     */
    @Query("SELECT * FROM remember_chapter WHERE name LIKE '%' || :mangaName || '%'")
    Maybe<List<RememberEntity>> getLastChaptersByName(String mangaName);

    @Query("SELECT * FROM remember_chapter")
    List<RememberEntity> getLastChapterSync();

    @Query("SELECT * FROM remember_chapter WHERE link = :id")
    List<RememberEntity> getLastChapterSync(String id);

    @Query("SELECT * FROM remember_chapter")
    Flowable<List<RememberEntity>> getLastChapterFlowable();

}
