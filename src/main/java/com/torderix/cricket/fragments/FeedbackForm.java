/*
 * Collects a name, an email, a remark and a topic, checks that the three text fields are filled,
 * then posts all four as form fields to a feedback endpoint. While the request runs, the shared
 * spinner is shown. The callback hides it, shows a thank-you message and leaves the form if it is
 * still resumed. The global top bar is hidden when the form is built and shown again on detach.
 */
package com.torderix.cricket.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sydanex.android.core.network.DataConnector;
import com.sydanex.android.core.protocols.OnDataConnector;
import com.sydanex.android.core.utils.Log;
import com.torderix.cricket.R;
import com.torderix.cricket.utils.AnalyticsUtils;
import com.torderix.cricket.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FeedbackForm extends Fragment {
		
	EditText name, email, feedback;
	Spinner spinner;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View v = inflater.inflate(R.layout.feedback_form, container, false);
		
		init(v);
		
		return v;
	}
	
	@Override
	public void onStart() {
		// Sent on every start, so coming back to the form counts as a new screen view.
		AnalyticsUtils.sendScreenView(getActivity(), R.string.ga_scr_feedback);
		super.onStart();
	}
	
	private void init(View v){
		GlobalTopBar.getInstance().hide();
		name = (EditText) v.findViewById(R.id.feedbck_name);
		email = (EditText) v.findViewById(R.id.feedbck_email);
		feedback = (EditText) v.findViewById(R.id.feedbck_feedback);
		
		spinner = (Spinner) v.findViewById(R.id.spinner_feedback_on);
		// The topic choices come from the feedback_on string array; the text of the selected item
		// later becomes the "type" field.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.feedback_on, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(R.layout.spinner_item);
		spinner.setAdapter(adapter);
		
		TextView send = (TextView) v.findViewById(R.id.feedback_send);
		send.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				validate();				
			}
		});
	}
	
	@Override
	public void onDetach() {
		GlobalTopBar.getInstance().show();
		super.onDetach();
	}

	/**
	 * Each empty field gets its own error instead of stopping at the first one, so all missing
	 * fields are flagged together. The request is sent only when none is empty. A field holding
	 * only spaces counts as filled.
	 */
	private void validate(){
		boolean isValid = true;
		if (name.getText().toString().length() == 0 ){
			name.setError("Please enter your name");
			isValid = false;
		}
		
		if (email.getText().toString().length() == 0){
			email.setError("Please enter your email id");
			isValid = false;
		}
		
		if (feedback.getText().toString().length() == 0){
			feedback.setError("Please enter your remarks");
			isValid = false;
		}
		
		if (isValid){
			sendFeedback();
		}
	}

	private void sendFeedback(){
		Utils.showSpinner();
		ArrayList<NameValuePair> postData = new ArrayList<NameValuePair>(5);
		postData.add(new BasicNameValuePair("email", email.getText().toString()));
		postData.add(new BasicNameValuePair("name", name.getText().toString()));
		postData.add(new BasicNameValuePair("message", feedback.getText().toString()));
		postData.add(new BasicNameValuePair("apptype", "Android"));
		// The topic label is lower-cased with English locale rules and its spaces become
		// underscores, so a label such as "Live Scores" is sent as "live_scores". Using a fixed
		// locale keeps the result independent of the device language.
		postData.add(new BasicNameValuePair("type", spinner.getSelectedItem().toString().toLowerCase(Locale.ENGLISH).replace(" ", "_")));
		
		Log.e("asdasfsdfsaf", "val: " + spinner.getSelectedItem().toString().toLowerCase(Locale.ENGLISH).replace(" ", "_"));
		
		DataConnector.getInstance().getDataFromPost("https://www.sportsnews.example/api/feedback_api_apps.php", postData, new OnDataConnector() {
			
			@Override
			public void OnResult(Object result) {
				// The thank-you message is shown for any result, including null; a non-null result
				// is only logged.
				Utils.hideSpinner();
				if (result != null){
					Log.e("sendFeed::onResult", "data is : "+result.toString());					
				}
				Utils.flashNotify("Thank You", "Your feedback submitted successfully", Toast.LENGTH_SHORT);
				if (isResumed()) // the form can't be left once it is gone or the activity has saved its state
					getActivity().getSupportFragmentManager().popBackStack();
			}
		});
		
	}
	
}
