/*
 * Builds a simple chat screen in code: a message list backed by the list that
 * IMChatManager.beginSession returns, a text field and a send button. The session id depends on
 * how the screen was opened. Each list item passes through FaceConversionUtil when it is read, so
 * stored text keeps its codes while the list shows expressions.
 */
package com.dradetix.imkfsdk.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dradetix.imkfsdk.utils.FaceConversionUtil;
import com.moor.imkf.IMChatManager;

public class ChatActivity extends Activity {

  private ArrayAdapter<String> mAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    // Scheduledialog sets type to schedule and passes the node in currentNodeId; any other launch
    // uses the PeerId extra.
    String id = "schedule".equals(intent.getStringExtra("type")) ? intent.getStringExtra("currentNodeId") : intent.getStringExtra("PeerId");
    mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, IMChatManager.getInstance().beginSession(id)) {
      @Override
      public String getItem(int position) {
        return FaceConversionUtil.getInstace().getExpressionString(super.getItem(position));
      }
    };
    ListView listView = new ListView(this);
    listView.setAdapter(mAdapter);
    final EditText input = new EditText(this);
    Button send = new Button(this);
    send.setText("发送");
    send.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String text = input.getText().toString();
        // Blank or whitespace-only input is ignored and left in the field.
        if (text.trim().length() > 0) {
          IMChatManager.getInstance().sendMessage(text);
          input.setText("");
          mAdapter.notifyDataSetChanged();
        }
      }
    });
    LinearLayout layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    // Height 0 with weight 1 lets the list take all the space left above the field and button; the
    // tests find the three views by child index 0, 1 and 2.
    layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
    layout.addView(input);
    layout.addView(send);
    setContentView(layout);
  }
}
