/*
 * Posts and answers book reviews through the review screens, then checks them on the test server
 * and on screen. postReview opens a book's review page, types the text and taps send. The tests
 * differ in login state and in what is typed. The reply and share checks look at the screen only.
 */
package com.dorvezo.reader.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorvezo.reader.R;
import com.dorvezo.reader.Screens;
import com.dorvezo.reader.ui.activity.BookCommentActivity;
import com.dorvezo.reader.ui.activity.CommentActivity;
import com.dorvezo.reader.ui.activity.LoginActivity;

import org.junit.Test;

/** Book reviews: writing one from the review page, replying to one, the rules of the editor, sharing the book. */
public class CommentTest extends BooksTest {

    /**
     * postReview does not log in itself; whether the send posts depends on the caller having
     * logged in first.
     */
    private Activity postReview(String bookId, String text) throws Exception {
        Activity reviews = start(BookCommentActivity.class, "BookId", bookId);
        type(reviews.getWindow().getDecorView(), R.id.editText, text);
        click(reviews.findViewById(R.id.tvSend));
        return reviews;
    }

    @Test
    public void reviewReachesTheServerAndTheList() throws Exception {
        loggedIn();
        Activity reviews = postReview("21", "阿月的点心写得真香");
        // The server's comment list for book 21 is polled before the page is checked for the text
        // and for a count of one.
        assertTrue(Screens.idleUntil(() -> server().comments(21).contains("阿月的点心写得真香"), 5000));
        assertShows(reviews, "阿月的点心写得真香");
        assertShows(reviews, "共1条评论");
    }

    @Test
    public void replyShowsUnderTheReview() throws Exception {
        loggedIn();
        Activity reviews = postReview("22", "老街书店好温暖");
        assertShows(reviews, "老街书店好温暖");
        clickText(reviews.getWindow().getDecorView(), "老街书店好温暖");
        Activity comment = next();
        assertEquals(CommentActivity.class, comment.getClass());

        type(comment.getWindow().getDecorView(), R.id.editText, "同感，想去看看");
        click(comment.findViewById(R.id.tvSend));
        assertShows(comment, "同感，想去看看");
        assertShows(comment, "全部回复1");
    }

    @Test
    public void loggedOutUserGoesToLoginAndEmptyReviewIsRefused() throws Exception {
        // When logged out, sending must start the login screen instead of posting.
        postReview("12", "写点什么");
        assertEquals(LoginActivity.class, next().getClass());

        loggedIn();
        // Text made only of spaces counts as empty: the toast shows, and the server has no comment
        // for book 12.
        postReview("12", "   ");
        assertTrue(toastShows("评论内容不能为空"));
        assertTrue(server().comments(12).isEmpty());
    }

    @Test
    public void shareIconOpensTheSharePanel() throws Exception {
        Activity reviews = start(BookCommentActivity.class, "BookId", "21");
        assertShows(reviews, "长安月");
        click(reviews.findViewById(R.id.ivMore));
        assertShows(reviews, "微信好友");
    }
}
