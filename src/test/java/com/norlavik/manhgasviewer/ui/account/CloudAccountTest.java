/*
 * Exercises FirebaseAuthRepository and FireChaptersRepository directly, with no screens. A sign-in
 * with a wrong password must end in a fail state. A read chapter stored in Room must show up in
 * the local-versus-cloud difference until sendToFirestore has written it. Users are created
 * through the app's FirebaseAuth, so the repositories act on behalf of that user.
 */
package com.norlavik.manhgasviewer.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norlavik.manhgasviewer.AppTestSupport;
import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.database.entities.ChapterEntity;
import com.norlavik.manhgasviewer.ui.account.models.api.ApiState;
import com.norlavik.manhgasviewer.ui.account.models.api.ApiStateFail;
import com.norlavik.manhgasviewer.ui.account.repository.FirebaseAuthRepository;
import com.norlavik.manhgasviewer.ui.firedb.repository.FireChaptersRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

/** The cloud account through the app's repositories, on the Firebase stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class CloudAccountTest {

    private ApiState signResult(FirebaseAuthRepository repository) {
        // Idles the main looper first, so that the asynchronous sign-in has posted to the LiveData
        // before its value is read.
        AppTestSupport.idle();
        return repository.getFireSignInResultLiveData().getValue().getContentIfNotHandled();
    }

    @Test
    public void wrongPasswordIsRefused() {
        FirebaseAuthRepository repository = MangaReaderApp.getInstance().getFirebaseAuthRepository();
        MangaReaderApp.getInstance().getFirebaseAuth().createUserWithEmailAndPassword("wrong@example.com", "secret1");
        // Creating a user signs that user in, so logOut comes first and signIn then starts with no
        // user.
        repository.logOut();
        // wrong12 is not the registered secret1, so the repository must report ApiStateFail.
        repository.signIn("wrong@example.com", "wrong12");
        assertTrue(signResult(repository) instanceof ApiStateFail);
    }

    @Test
    public void readChapterIsSentToCloudAndThenNoLongerDiffers() throws Exception {
        MangaReaderApp.getInstance().getFirebaseAuth().createUserWithEmailAndPassword("sync@example.com", "secret1");
        ChapterEntity chapter = new ChapterEntity();
        chapter.chapterLink = "https://api.remanga.org/api/titles/chapters/21/";
        chapter.lastPage = 5;
        // The chapter now exists locally, with only lastPage set, and not yet in the cloud.
        MangaReaderApp.getInstance().getDatabase().chapterDao().insertChapter(chapter);

        FireChaptersRepository repository = new FireChaptersRepository();
        // The repository blocks on its tasks, so it runs off the main thread as in the app.
        List<ChapterEntity> before = Executors.newSingleThreadExecutor().submit(repository::getDiff).get();
        // getDiff returns the local chapters that the cloud lacks; here that is the one inserted
        // above.
        assertEquals(1, before.size());
        // sendToFirestore returns nothing, so it is wrapped in a Callable that returns null, and
        // get() then waits for it to finish.
        Executors.newSingleThreadExecutor().submit(() -> {
            repository.sendToFirestore(Collections.singletonList(chapter));
            return null;
        }).get();
        // After the upload, the same difference must be empty.
        assertTrue(Executors.newSingleThreadExecutor().submit(repository::getDiff).get().isEmpty());
    }
}
