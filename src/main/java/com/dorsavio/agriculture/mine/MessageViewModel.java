/*
 * Holds a paged message list for the UI and loads it through MessageModel, 20 messages per
 * request. initData chooses the offset and mode, then getMessages fetches; on success the page
 * either replaces or extends the single list instance created in init. Observers should watch
 * getMessageStatus, because the list is changed in place and messages itself is never set again
 * after init.
 */
package com.dorsavio.agriculture.mine;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dorsavio.agriculture.mine.bean.Message;
import com.dorsavio.agriculture.mine.bean.MessageData;

import java.util.ArrayList;
import java.util.List;

public class MessageViewModel extends AndroidViewModel {
    private MessageModel model;
    public final MutableLiveData<Integer> getMessageStatus = new MutableLiveData<>();

    public MutableLiveData<List<Message>> messages = new MutableLiveData<>();
    /**
     * Offset of the next request: 0 for a refresh, or the current list size for a load-more.
     */
    public MutableLiveData<Integer> loadMoreForm = new MutableLiveData<>();
    public MutableLiveData<Integer> refreshMode = new MutableLiveData<>();
    public final MutableLiveData<String> messageType = new MutableLiveData<>("");
    public final MutableLiveData<Boolean> isFollowMessage = new MutableLiveData<>(false);


    public MessageViewModel(Application application) {
        super(application);
        init();
    }

    private void init(){
        model = new MessageModel();

        ArrayList<Message> messageList = new ArrayList<>();
        messages.setValue(messageList);
    }

    /**
     * Mode 2 loads more, starting at the current size, so with 40 messages held the request asks
     * for items from 40; any other mode restarts at 0. Run this before getMessages, which reads
     * both values set here.
     */
    public void initData(int refreshMode){
        if(refreshMode == 2){ // 加载更多
            loadMoreForm.setValue(messages.getValue().size());
        }else{ // 刷新
            loadMoreForm.setValue(0);
        }
        this.refreshMode.setValue(refreshMode);
        getMessages();
    }

    public void getMessages(){
        model.getMessages(loadMoreForm.getValue(), 20, messageType.getValue(),
                isFollowMessage.getValue(), new RequestCallback<MessageData>() {
                    @Override
                    public void onNetworkError() {
                        getMessageStatus.setValue(RequestStatus.NetworkError);
                    }

                    @Override
                    public void onRequestStart() {
                        getMessageStatus.setValue(RequestStatus.RequestStart);
                    }

                    @Override
                    public void onRequestSuccess(MessageData result) {
                        // A refresh drops the old entries before adding the new page, while
                        // load-more appends after them.
                        if(refreshMode.getValue()!=2){
                            messages.getValue().clear();
                        }
                        messages.getValue().addAll(result.getMessages());
                        getMessageStatus.setValue(RequestStatus.RequestSuccess);
                    }

                    @Override
                    public void onRequestError(String msg) {
                        getMessageStatus.setValue(RequestStatus.RequestError);
                    }

                    @Override
                    public void onRequestFali(String msg) {
                        getMessageStatus.setValue(RequestStatus.RequestFali);
                    }
                });
    }
}
