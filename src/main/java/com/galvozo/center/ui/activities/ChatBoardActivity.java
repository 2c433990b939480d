package com.galvozo.center.ui.activities;

import com.galvozo.center.R;

/**
 * The chat board: the how-to-play screen on the chat-board page.
 */
public class ChatBoardActivity extends HowToPlayActivity {

    @Override
    protected String page() {
        return "chat-board.php";
    }

    @Override
    protected int title() {
        return R.string.chat_board;
    }
}
