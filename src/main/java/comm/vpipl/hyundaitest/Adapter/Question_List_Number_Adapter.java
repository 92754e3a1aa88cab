/*
 * Shows one number cell per question in a RecyclerView and sends the tapped cell's position to
 * QuestionMainActivity.displayquestionada. That position is an index into the same question list.
 * Each cell's label comes from the map's "Sno" value, so the numbering shown comes from the data
 * rather than from the position.
 */
package comm.vpipl.hyundaitest.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import comm.vpipl.hyundaitest.New.QuestionMainActivity;
import comm.vpipl.hyundaitest.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The exam screen's strip of question numbers; a tap shows that question.
 */
public class Question_List_Number_Adapter extends RecyclerView.Adapter<Question_List_Number_Adapter.MyViewHolder> {

    private Context context;
    /**
     * Each map holds one question. Only its "Sno" entry is read here, and its index in the list is
     * the position passed back on a tap.
     */
    private ArrayList<HashMap<String, String>> questionList;

    public Question_List_Number_Adapter(Context context, ArrayList<HashMap<String, String>> questionList) {
        this.context = context;
        this.questionList = questionList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_question_number;

        MyViewHolder(View view) {
            super(view);
            txt_question_number = view.findViewById(R.id.txt_question_number);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_question_number, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.txt_question_number.setText(questionList.get(position).get("Sno"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read when the tap happens instead of capturing position at
                // bind time, because a captured position goes stale if items shift without a
                // rebind.
                QuestionMainActivity.displayquestionada(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return questionList.size();
    }
}
