package com.elbevo.animepedia.kt;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Reads the "notification" node once when the ViewModel is created. Because the ViewModel outlives
 * configuration changes, rotating does not trigger a new read.
 */
public final class NotificationsViewModel extends ViewModel {
   public final MutableLiveData<DataSnapshot> notifications;
   public final MutableLiveData<Object> status;

   public NotificationsViewModel() {
      this.notifications = new MutableLiveData<>();
      this.status = new MutableLiveData<>();
      DatabaseReference reference = FirebaseDatabase.getInstance().getReference("notification");
      Task<DataSnapshot> task = reference.get();
      // Task listeners run on the main thread, which is why setValue is used rather than
      // postValue.
      task.addOnSuccessListener(snapshot -> notifications.setValue(snapshot));
      // On failure nothing is published, so notifications keeps no value and observers receive
      // nothing.
      task.addOnFailureListener(e -> {
      });
   }

}
