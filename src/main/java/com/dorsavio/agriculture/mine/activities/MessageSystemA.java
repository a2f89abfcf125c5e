/*
 * Shows the system message list. On creation it wires a data-bound layout to a MessageViewModel,
 * observes that view model's message list and request status, sets the message type to "system"
 * and asks for the first load. Pull-down and load-more gestures call initData with modes 1 and 2.
 * The status observer reads refreshMode back to stop the matching spinner, so the mode numbers
 * used by the gestures and by the checks must agree. The loading layout starts on its loading page
 * and switches to the success, empty, network error or request error page as results arrive.
 */
package com.dorsavio.agriculture.mine.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorsavio.agriculture.R;
import com.dorsavio.agriculture.base.BaseBindActivity;
import com.dorsavio.agriculture.databinding.ActivitySystemMessageBinding;
import com.dorsavio.agriculture.mine.MessageViewModel;
import com.dorsavio.agriculture.mine.RequestStatus;
import com.dorsavio.agriculture.mine.adapter.MessageSystemAdapter;
import com.dorsavio.agriculture.mine.bean.Message;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 系统消息
 *
 */
public class MessageSystemA extends BaseBindActivity {
    /**
     * Shared by the binding, both observers and the refresh listeners; its messages and status
     * LiveData drive every page change.
     */
    private MessageViewModel viewModel;
    private ActivitySystemMessageBinding binding;
    /**
     * Built in initRecyclerView around the view model's messages value, and refilled by both
     * observers whenever that list is non-empty.
     */
    private MessageSystemAdapter mAdapter;

    public static void start(Context context){
        context.startActivity(new Intent(context, MessageSystemA.class));
    }

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_system_message);
        // Scoped to this activity through ViewModelProvider, so the same instance is returned for
        // this screen across configuration changes.
        viewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        binding.setViewModel(viewModel);
        // Setting the lifecycle owner lets LiveData bound in the layout update its views by
        // itself.
        binding.setLifecycleOwner(this);

        // An empty list switches to the empty page without calling setList, so the adapter keeps
        // its previous rows behind that page.
        viewModel.messages.observe(this, new Observer<List<Message>>() {
            @Override
            public void onChanged(List<Message> messages) {
                if (messages.size()>0){
                    mAdapter.setList(messages);
                    binding.mLoadingLayout.showSuccess();
                }else {
                    binding.mLoadingLayout.showEmpty();
                }

            }
        });

        viewModel.getMessageStatus.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer status) {
                // A network error shows its page, a success the loaded list or the empty page, a
                // request error or failure the request error page, and a start leaves the page as
                // it is. Every status but the start also ends the spinner of the gesture that
                // started the load.
                switch (status){
                    case RequestStatus.NetworkError:
                        binding.mLoadingLayout.showNetworkError();
                        // Mode 1 is the pull-down refresh and mode 2 the load-more; mode 0, the
                        // first load, has no spinner to stop.
                        if (viewModel.refreshMode.getValue()==1){
                            binding.mSmartRefreshLayout.finishRefresh();
                        }
                        if (viewModel.refreshMode.getValue()==2){
                            binding.mSmartRefreshLayout.finishLoadMore();
                        }
                        break;
                    case RequestStatus.RequestStart:
                        break;
                    case RequestStatus.RequestSuccess:

                        // Reads the list again when the success arrives, so the page shown matches
                        // the list as it stands once the request ends.
                        if (viewModel.messages.getValue().size()>0){
                            mAdapter.setList(viewModel.messages.getValue());
                            binding.mLoadingLayout.showSuccess();
                        }else {
                            binding.mLoadingLayout.showEmpty();
                        }

                        if (viewModel.refreshMode.getValue()==1){
                            binding.mSmartRefreshLayout.finishRefresh();
                        }
                        if (viewModel.refreshMode.getValue()==2){
                            binding.mSmartRefreshLayout.finishLoadMore();
                        }
                        break;
                    // There is no break here, so a request error falls through and is handled
                    // exactly like a failure.
                    case RequestStatus.RequestError:

                    case RequestStatus.RequestFali:
                        binding.mLoadingLayout.showRequestError();
                        if (viewModel.refreshMode.getValue()==1){
                            binding.mSmartRefreshLayout.finishRefresh();
                        }
                        if (viewModel.refreshMode.getValue()==2){
                            binding.mSmartRefreshLayout.finishLoadMore();
                        }
                        break;

                }
            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
        // The type is set before the first initData call, which uses mode 0 and so stops neither
        // spinner when its status comes back.
        viewModel.messageType.setValue("system");
        viewModel.initData(0);
    }

    private void initView() {
        binding.title.tvTitle.setText("系统消息");
        // The loading page stays until the first status or list update replaces it.
        binding.mLoadingLayout.showLoading();
        initSmartRefreshLayout();
        initRecyclerView();
    }

    private void initSmartRefreshLayout(){
        binding.mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this)
                .setSpinnerStyle(SpinnerStyle.FixedBehind)
                .setAccentColorId(R.color.black60));
        binding.mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(this).setAccentColorId(R.color.black60));
        // Lets the load-more gesture run even when the rows do not fill the screen.
        binding.mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        binding.mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                //下拉刷新
                viewModel.initData(1);

            }
        });
        binding.mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                //上拉加载更多
               viewModel.initData(2);
            }
        });
    }
    private void initRecyclerView() {
        binding.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with the view model's current list value; later updates reach it
        // through setList in the observers.
        mAdapter = new MessageSystemAdapter(viewModel.messages.getValue());
        binding.mRecyclerView.setAdapter(mAdapter);
    }

}
