/*
 * Lets the user report a pet listing by checking a reason in a radio group, typing extra details,
 * or both. sendReportAdd posts the pet id, the chosen reason, the owner's profile id and the text
 * through an authenticated call. getInstance keeps the listing in a field and its ids in the
 * arguments, and sendReportAdd reads the field when it is set and the arguments otherwise. Replies
 * are routed by HTTP code: success pops this screen, 401 clears the token and opens login.
 * onDestroyView cancels a call still pending.
 */
package com.quasanor.quasanor.fragments.BuyPet;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.LoginActivity;
import com.quasanor.quasanor.MainActivity;
import com.quasanor.quasanor.R;
import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.entities.BuyPet.BuyPet;
import com.quasanor.quasanor.entities.SimpleResponse;
import com.quasanor.quasanor.network.ApiService;
import com.quasanor.quasanor.network.RetrofitBuilder;
import com.quasanor.quasanor.utils.Config;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportAddFragment extends Fragment {
    /**
     * Filled in sendReportAdd, from dogBuy or from the arguments.
     */
    private String petID;
    private String userID;
    /**
     * Text of the checked radio button, read at send time; null until a button is found checked.
     */
    private String selection;
    @BindView(R.id.asking_for_money)
    RadioButton askingForMoney;
    @BindView(R.id.buy_pet_report_radio_grp)
    RadioGroup radioGroup;
    @BindView(R.id.report_add_edit_text)
    EditText reportExtraInfo;

    private Call<SimpleResponse> sendReportAdd;
    private TokenManager tokenManager;
    private ApiService service;
    private BuyPet dogBuy;

    /**
     * dogBuy is kept in a field, and its pet and owner ids are also kept in the arguments so
     * they survive recreation.
     */
    public static ReportAddFragment getInstance(BuyPet dogBuy) {
        ReportAddFragment raf = new ReportAddFragment();
        raf.dogBuy = dogBuy;
        Bundle args = new Bundle();
        if (dogBuy != null && dogBuy.getPetId() != null) {
            args.putString("petID", dogBuy.getPetId());
            args.putString("userID", dogBuy.getUser().getProfileId());
        }
        raf.setArguments(args);
        return raf;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (container != null) {
            container.removeAllViews();
        }
        View view = inflater.inflate(R.layout.fragment_report_add, container, false);
        ButterKnife.bind(this, view);
        ((MainActivity)getActivity()).getSupportActionBar().setTitle("Report Add");
        SharedPreferences prefs = getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE);
        tokenManager = TokenManager.getInstance(prefs);
        // A reason is checked by default, so a send normally carries a selection.
        askingForMoney.setChecked(true);
        return view;
    }

    @OnClick(R.id.send_report_add)
    public void sendReportAdd() {
        String reportInfo = reportExtraInfo.getText().toString();

        // After recreation dogBuy is null and the ids come from the arguments. Otherwise they are
        // read only when the pet id is set, and keep their earlier values, or null, when it is not.
        if(dogBuy == null){
            if(getArguments() != null){
                petID = getArguments().getString("petID");
                userID = getArguments().getString("userID");
            }
        }else if(dogBuy.getPetId() != null){
            petID = dogBuy.getPetId();
            userID = dogBuy.getUser().getProfileId();
        }
        // Looks up the checked button through its index in the group and sends its label as the
        // reason.
        if (radioGroup.getCheckedRadioButtonId() != -1) {
            int id = radioGroup.getCheckedRadioButtonId();
            View radioButton = radioGroup.findViewById(id);
            int radioId = radioGroup.indexOfChild(radioButton);
            RadioButton btn = (RadioButton) radioGroup.getChildAt(radioId);
            selection= (String) btn.getText();
        }
        else if(radioGroup.getCheckedRadioButtonId() == -1
                && reportInfo.equals("")){
                // Sending is refused only when neither a reason nor text is given; text alone is
                // enough.
                Toast.makeText(getActivity(),"select at least one option",Toast.LENGTH_SHORT).show();
                return;
            }

        service = RetrofitBuilder.createServiceWithAuth(ApiService.class,tokenManager);
        // Stored in the field so onDestroyView can cancel it.
        sendReportAdd = service.reportAdd(petID,selection,userID,reportInfo);
        sendReportAdd.enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                Log.d("Fabric" , "sendReportAdd()------onResponse: "+ response.code());
                // Skips the reply if the fragment is no longer attached to an activity.
                if(getActivity() == null) return;
                if(response.code() == 200){
                    if(response.body().getResult().equals("success")){
                        Toast.makeText(getActivity(),"Reported Successfully",Toast.LENGTH_SHORT).show();
                        getFragmentManager().popBackStackImmediate();
                    }
                }else if(response.code() == 422){
                    // 422 is shown to the user as a missing choice.
                    Toast.makeText(getActivity(),"Please choose one Option", Toast.LENGTH_SHORT).show();
                }else if(response.code() == 401){
                    // 401: the stored token is dropped, login is opened, and the host activity is
                    // finished.
                    tokenManager.deleteToken();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                }else {
                    Toast.makeText(getActivity(),"Something Went Wrong",Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                // Failures, including a cancel from onDestroyView, are only logged; no message is
                // shown.
                Log.d("Fabric" , "sendReportAdd()------onFailure: Something Went Wrong");
                t.printStackTrace();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(sendReportAdd!= null){
            sendReportAdd.cancel();
            sendReportAdd = null;
        }
        // Clears the shared active-fragment slot in Config.
        Config.activeFragment = null;
    }
}
