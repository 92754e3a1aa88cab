/*
 * Drives the exam screens end to end after signing in. It covers opening a subject from the home
 * tile and showing only the options each question has. It also covers moving by next, previous and
 * the number strip, locking an answer once the user moves on, refusing submit until one question
 * is answered, and the timeout. Each test talks to the exam service that AppTestCase starts and
 * reads back what was sent with service.submission.
 */
package comm.vpipl.hyundaitest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;

import comm.vpipl.hyundaitest.New.Main2Activity;
import comm.vpipl.hyundaitest.New.QuestionMainActivity;
import comm.vpipl.hyundaitest.New.Subject_ListActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ExamTest extends AppTestCase {
    private static final String FIRST_QUESTION = "How many strokes has a four-stroke engine's cycle?";
    /**
     * The exact text of the refusal dialog shown when submitting or leaving with no question
     * answered, spelling included.
     */
    private static final String SUBMIT_REFUSED = "Atleast one question attempt before submit exam.";

    /** From home through the take-test tile and the subject list to the loaded exam. */
    private QuestionMainActivity openExam(Main2Activity home, int subjectPosition) {
        home.findViewById(R.id.ll_take_test).performClick();
        ListView list = next(Subject_ListActivity.class).findViewById(R.id.lv_subject);
        // The subject list fills asynchronously, so the click waits until the list's adapter is
        // set.
        waitFor(() -> list.getAdapter() != null);
        // The id argument repeats the position; the activity uses only the position to index
        // subjectIds.
        list.performItemClick(null, subjectPosition, subjectPosition);
        QuestionMainActivity exam = next(QuestionMainActivity.class);
        // Non-empty question text is taken as the sign that the exam has loaded, since it can fill
        // in after setup returns.
        waitFor(() -> !text(exam, R.id.txt_question).isEmpty());
        return exam;
    }

    private static void assertOptionsShown(QuestionMainActivity exam, int visible) {
        int[] rows = {R.id.ll_question_optiona, R.id.ll_question_optionb, R.id.ll_question_optionc,
                R.id.ll_question_optiond, R.id.ll_question_optione, R.id.ll_question_optionf};
        for (int i = 0; i < rows.length; i++) {
            // The label counts letters from A, so row index 2 is reported as option C. Rows below
            // visible must show and the rest must be gone.
            assertEquals("option " + (char) ('A' + i), i < visible ? View.VISIBLE : View.GONE, exam.findViewById(rows[i]).getVisibility());
        }
    }

    private static boolean isGreen(QuestionMainActivity exam, int row) {
        // Drawables loaded from the same resource share a ConstantState, so comparing identity
        // tells whether the row has the green background.
        return exam.findViewById(row).getBackground().getConstantState()
                == ContextCompat.getDrawable(exam, R.drawable.bg_rectangle_round_home_green).getConstantState();
    }

    private static void click(QuestionMainActivity exam, int id) {
        exam.findViewById(id).performClick();
        // Idling runs the work the click posted to the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheFirstQuestionAndOnlyTheOptionsEachQuestionHas() {
        QuestionMainActivity exam = openExam(signIn(MOBILE, PASSWORD), 0);
        assertEquals(FIRST_QUESTION, text(exam, R.id.txt_question));
        // The first of three questions has four options; the second has six and the third has
        // three.
        assertEquals("1/3", text(exam, R.id.tv_ttl_question));
        assertEquals("Four", text(exam, R.id.tv_question_optionb));
        assertOptionsShown(exam, 4);

        click(exam, R.id.ll_next);
        assertOptionsShown(exam, 6);
        assertEquals("Camshaft", text(exam, R.id.tv_question_optionf));

        click(exam, R.id.ll_next);
        assertOptionsShown(exam, 3);
        // The third question shows an image with its text, and option B shows one too.
        assertEquals(View.VISIBLE, exam.findViewById(R.id.ll_question_img).getVisibility());
        assertEquals(View.VISIBLE, exam.findViewById(R.id.iv_question).getVisibility());
        assertTrue(exam.findViewById(R.id.iv_question_optionb).isShown());
    }

    @Test
    public void nextPreviousAndTheNumberStripMove() {
        QuestionMainActivity exam = openExam(signIn(MOBILE, PASSWORD), 0);
        click(exam, R.id.ll_previous);
        // Previous on the first question only shows a toast and stays on that question.
        assertEquals("This is First Question !!", ShadowToast.getTextOfLatestToast());
        click(exam, R.id.ll_next);
        click(exam, R.id.ll_next);
        assertEquals("3/3", text(exam, R.id.tv_ttl_question));
        assertEquals("Name the part shown.", text(exam, R.id.txt_question));
        click(exam, R.id.ll_next);
        // Next on the last question likewise only shows a toast.
        assertEquals("This is Last Question !!", ShadowToast.getTextOfLatestToast());
        click(exam, R.id.ll_previous);
        assertEquals("2/3", text(exam, R.id.tv_ttl_question));

        RecyclerView strip = exam.findViewById(R.id.rv_question_number_list);
        // RecyclerView lays out its cells on a later looper pass, so the holder for position 0 may
        // not exist at once.
        waitFor(() -> strip.findViewHolderForAdapterPosition(0) != null);
        RecyclerView.ViewHolder first = strip.findViewHolderForAdapterPosition(0);
        assertEquals("1", ((android.widget.TextView) first.itemView.findViewById(R.id.txt_question_number)).getText().toString());
        // Tapping this cell passes adapter position 0 to the exam, which jumps back from the
        // second question to the first.
        first.itemView.performClick();
        assertEquals("1/3", text(exam, R.id.tv_ttl_question));
        assertEquals(FIRST_QUESTION, text(exam, R.id.txt_question));
    }

    @Test
    public void aChosenOptionTurnsGreenAndCannotBeChanged() {
        QuestionMainActivity exam = openExam(signIn(MOBILE, PASSWORD), 0);
        click(exam, R.id.ll_question_optionb);
        assertEquals(true, isGreen(exam, R.id.ll_question_optionb));
        // Before leaving the question a different option can still be chosen, and the green
        // background moves to it.
        click(exam, R.id.ll_question_optiona);
        assertEquals(true, isGreen(exam, R.id.ll_question_optiona));
        assertEquals(false, isGreen(exam, R.id.ll_question_optionb));

        click(exam, R.id.ll_next);
        assertEquals(false, isGreen(exam, R.id.ll_question_optiona));
        click(exam, R.id.ll_previous);
        // After leaving and coming back the answer is locked: choosing C only shows a toast and A
        // stays green.
        click(exam, R.id.ll_question_optionc);
        assertEquals("already attemt question !!", ShadowToast.getTextOfLatestToast());
        assertEquals(true, isGreen(exam, R.id.ll_question_optiona));
        assertEquals(false, isGreen(exam, R.id.ll_question_optionc));
    }

    @Test
    public void submitNeedsAnAnswerThenSendsTheAnswers() {
        QuestionMainActivity exam = openExam(signIn(MOBILE, PASSWORD), 0);
        // Submit, cancel and the menu icon each refuse with the same dialog while nothing is
        // answered.
        for (int id : new int[]{R.id.ll_submit, R.id.LL_cancel, R.id.img_menu}) {
            click(exam, id);
            assertEquals(SUBMIT_REFUSED, dialogText());
            clickDialog(R.id.txt_submit);
        }
        exam.onBackPressed();
        assertEquals(SUBMIT_REFUSED, dialogText());
        clickDialog(R.id.txt_submit);
        // null means the service has received no submission.
        assertNull(service.submission("E1001", "1"));

        click(exam, R.id.ll_question_optionb);
        exam.onBackPressed();
        assertEquals("Are you sure!!! Do you want to Finish Exam?", dialogText());
        // Cancel on the finish prompt keeps the exam open.
        clickDialog(R.id.txt_cancel);
        click(exam, R.id.ll_submit);
        assertEquals("Are you sure!!! Do you want to Submit Exam?", dialogText());
        clickDialog(R.id.txt_submit);
        waitForDialog("Exam submitted. You scored 2 of 10 marks.");

        JsonArray answers = service.submission("E1001", "1");
        // The submission has one entry per question in order, and an unanswered question is sent
        // as an empty string.
        assertEquals(3, answers.size());
        assertEquals("B", answers.get(0).getAsJsonObject().get("QuestionAttemptedAnswer").getAsString());
        assertEquals("", answers.get(1).getAsJsonObject().get("QuestionAttemptedAnswer").getAsString());
        clickDialog(R.id.txt_submit);
        // OK on the result dialog opens the home screen.
        next(Main2Activity.class);
    }

    @Test
    public void timeUpSubmitsTheExam() {
        QuestionMainActivity exam = openExam(signIn(MOBILE, PASSWORD), 0);
        // After 270 s of the main looper's clock the timer text starts with "5 M:" and no dialog
        // has appeared yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(270));
        assertEquals(true, text(exam, R.id.tv).startsWith("5 M:"));
        assertEquals("", dialogText());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(330));
        // The two waits add up to 600 s, at which point the time's-up dialog shows.
        assertEquals("Time's Up !!", dialogText());
        clickDialog(R.id.txt_submit);
        // OK on that dialog submits with nothing answered, which scores 0.
        waitForDialog("Exam submitted. You scored 0 of 10 marks.");
        assertNotNull(service.submission("E1001", "1"));
    }

    @Test
    public void aSecondExamStartsAtItsFirstQuestion() {
        QuestionMainActivity exam = openExam(signIn(MOBILE, PASSWORD), 0);
        click(exam, R.id.ll_question_optionb);
        click(exam, R.id.ll_next);
        click(exam, R.id.ll_next);
        click(exam, R.id.ll_submit);
        clickDialog(R.id.txt_submit);
        waitForDialog("Exam submitted. You scored 2 of 10 marks.");
        clickDialog(R.id.txt_submit);

        // The subject at position 1 has two questions. Its exam starts at question 1 and still
        // refuses submit, so the first exam's position and answers do not carry over.
        QuestionMainActivity second = openExam(next(Main2Activity.class), 1);
        assertEquals("What do you wear when grinding metal?", text(second, R.id.txt_question));
        assertEquals("1/2", text(second, R.id.tv_ttl_question));
        click(second, R.id.ll_submit);
        assertEquals(SUBMIT_REFUSED, dialogText());
    }
}
