/*
 * Shows a fixed list of question texts as checkable rows and reports the checked ones to the
 * caller's Handler. onCreate inflates the layout, and initViews fills a QuestionAdapter from
 * loadQuestions. Each row tap toggles that row's checkbox, records its state by position and adds
 * or removes the text in selectedQuestions. OK turns the selection into numbered lines and posts
 * them as message what 1 under the key "QuestionsDialog_msg"; Cancel just dismisses.
 */
package com.norlelor.zfdd.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.norlelor.zfdd.adapter.QuestionAdapter;
import com.norlelor.zfdd.adapter.QuestionHolder;
import com.norlelor.zfdd.activity.R;

import java.util.ArrayList;
import java.util.List;

public class QuestionsDialog extends Dialog
    implements android.view.View.OnClickListener, android.widget.AdapterView.OnItemClickListener
{

    private QuestionAdapter adapter;
    /**
     * Indexed by list position, so it must hold the same items, in the same order, as the adapter
     * shows; onItemClick maps a tapped position back to its text through it.
     */
    private List allQuestions;
    private Button cancelButton;
    private Context context;
    private ListView listView;
    private Button okButton;
    private Handler handler;
    /**
     * Holds texts in the order they were checked, not list order, so the numbering in the message
     * follows the user's tap order.
     */
    private List selectedQuestions;

    public QuestionsDialog(Context context, Handler handler)
    {
        super(context, R.style.dialog);
        allQuestions = null;
        selectedQuestions = new ArrayList();
        adapter = null;
        this.context = context;
        this.handler = handler;
    }

    private void initViews()
    {
        okButton = (Button)findViewById(R.id.zfdd_dialog_questions_ok);
        okButton.setOnClickListener(this);
        cancelButton = (Button)findViewById(R.id.zfdd_dialog_questions_cancel);
        cancelButton.setOnClickListener(this);
        listView = (ListView)findViewById(R.id.zfdd_dialog_questions_listView);
        listView.setOnItemClickListener(this);
        adapter = new QuestionAdapter(context);
        adapter.setQuestions(loadQuestions());
        listView.setAdapter(adapter);
    }

    /**
     * Rebuilds allQuestions on each call and returns that same list, so the adapter and
     * onItemClick work from one instance.
     */
    private List loadQuestions()
    {
        allQuestions = new ArrayList();
        allQuestions.add("\u65C5\u6E38\u7535\u5B50\u884C\u7A0B\u5355\u9519\u8BEF\u3002");
        allQuestions.add("\u5BFC\u6E38\u8BC1\u7167\u7247\u4E0E\u5BFC\u6E38\u4E0D\u7B26\u3002");
        allQuestions.add("\u5BFC\u6E38\u4FE1\u606F\u4E0D\u7B26\u3002");
        allQuestions.add("\u64C5\u81EA\u589E\u52A0\u6216\u51CF\u5C11\u884C\u7A0B\u7AD9\u70B9\u3002");
        allQuestions.add("\u65C5\u6E38\u5BA2\u8F66\u6CA1\u6709\u5408\u6CD5\u8FD0\u8425\u8D44\u8D28\u3002");
        allQuestions.add("\u65C5\u6E38\u5BA2\u8F66\u65E0\u663E\u8457\u4E13\u7528\u6807\u8BC6\u3002");
        allQuestions.add("\u65C5\u6E38\u5BA2\u8F66\u672A\u516C\u793A\u7ECF\u8425\u8005\u548C\u9A7E\u9A76\u4EBA\u5458\u7B49\u4FE1\u606F\u3002");
        allQuestions.add("\u64C5\u81EA\u8F6C\u62FC\u56E2\u3002");
        return allQuestions;
    }

    private void submitSelection()
    {
        // With nothing checked, OK does nothing and the dialog stays open.
        if(selectedQuestions.size() > 0)
        {
            StringBuffer buffer = new StringBuffer();
            for(int i = 0; i < selectedQuestions.size(); i++)
            {
                // Each entry becomes "n." plus the text plus CRLF; for two picks the buffer is
                // "1.<first>\r\n2.<second>\r\n".
                buffer.append((new StringBuilder(String.valueOf(i + 1))).append(".").toString());
                buffer.append((String)selectedQuestions.get(i));
                buffer.append("\r\n");
            }

            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putCharSequence("QuestionsDialog_msg", buffer.toString());
            message.what = 1;
            message.setData(bundle);
            handler.sendMessage(message);
            dismiss();
        }
    }

    public void onClick(View view)
    {
        if(view == cancelButton)
            dismiss();
        else
        if(view == okButton)
            submitSelection();
    }

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.zfdd_dialog_questions);
        initViews();
    }

    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // Relies on the adapter having stored a QuestionHolder as each row view's tag; the row
        // tap, not the checkbox's own touch, toggles the box here.
        QuestionHolder holder = (QuestionHolder)view.getTag();
        holder.checkBox.toggle();
        // Stores the new state by row position in QuestionAdapter's static checkedStates map.
        QuestionAdapter.checkedStates.put(position, holder.checkBox.isChecked());
        // remove(Object) drops the first equal string; the texts are all distinct, so this removes
        // exactly the entry added when the row was checked.
        if(holder.checkBox.isChecked())
            selectedQuestions.add(allQuestions.get(position));
        else
            selectedQuestions.remove(allQuestions.get(position));
    }

}
