/*
 * Robolectric test that the take-test tile lists the subjects served for the account's exam, in
 * order, and that tapping one opens the question screen with its subject id.
 */
package comm.vpipl.hyundaitest;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import comm.vpipl.hyundaitest.New.QuestionMainActivity;
import comm.vpipl.hyundaitest.New.Subject_ListActivity;

import org.junit.Test;

public class SubjectListTest extends AppTestCase {

    @Test
    public void listsTheExamsSubjectsAndOpensOne() {
        signIn(MOBILE, PASSWORD).findViewById(R.id.ll_take_test).performClick();
        Subject_ListActivity subjects = next(Subject_ListActivity.class);
        ListView list = subjects.findViewById(R.id.lv_subject);
        // Rows are counted only after the adapter is set, since the list is filled after the
        // screen has started.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Engine Basics", list.getAdapter().getItem(0));
        assertEquals("Workshop Safety", list.getAdapter().getItem(1));

        list.performItemClick(null, 1, 1);
        assertEquals("2", next(QuestionMainActivity.class).getIntent().getStringExtra("subjectid"));
    }
}
