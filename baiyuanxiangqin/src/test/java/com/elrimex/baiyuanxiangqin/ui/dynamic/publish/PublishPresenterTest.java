/*
 * Checks how PublishPresenter posts text without photos. A non-empty post should reach
 * onCommitPhotoSuccess with the server's message, and an empty one should reach onError with the
 * prompt for content. The test waits for calls to grow after each post, so the two answers are
 * logged in order.
 */
package com.elrimex.baiyuanxiangqin.ui.dynamic.publish;

import com.elrimex.baiyuanxiangqin.bean.User;
import com.elrimex.baiyuanxiangqin.ui.dynamic.SignedInUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PublishPresenterTest {

    private final List<String> calls = new ArrayList<>();

    @Test
    public void postReachesServerAndItsAnswerReachesTheView() throws Exception {
        SignedInUser.signUp();
        PublishPresenter presenter = new PublishPresenter(null);
        presenter.attachView(new FakeView());
        presenter.doCommitPhoto(Collections.emptyList(), "今天天气很好");
        SignedInUser.await(() -> calls.size() == 1);
        // Empty text is expected to fail with the prompt-for-content message.
        presenter.doCommitPhoto(Collections.emptyList(), "");
        SignedInUser.await(() -> calls.size() == 2);
        assertEquals("[posted 发布成功, error 请输入内容]", calls.toString());
    }

    /**
     * Only the post-success and error callbacks record anything, so calls holds just those
     * results.
     */
    private class FakeView implements PublishContract.View {
        @Override
        public void onCompressSuccess(List<File> fileList) {
        }

        @Override
        public void onUploadSuccess(List<String> urlList) {
        }

        @Override
        public void onCommitImageSuccess(List<String> urlList) {
        }

        @Override
        public void onCommitPhotoSuccess(String message) {
            calls.add("posted " + message);
        }

        @Override
        public void onJoinSuccess(String message) {
        }

        @Override
        public void onUpdateSuccess(User user) {
        }

        @Override
        public void onError(Throwable e) {
            calls.add("error " + e.getMessage());
        }
    }
}
