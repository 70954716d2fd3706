/*
 * Search screen that shows newly added and downloadable anime lists from an activity-scoped
 * SearchViewModel and opens a detail screen for a chosen anime. onCreateView inflates the binding,
 * wires the search box, buttons and both adapters, and registers the LiveData observers; the fetch
 * callbacks fill that view model, and their failures reach this screen through isLoading.
 * filterAnimesByName narrows the anime list by name, and openAnimeDetail bundles the anime with
 * its charMap characters and any matching sounds before navigating.
 */
package com.elbevo.animepedia.kt.ui.search

import app.search.adapter.AnimeListAdapter
import app.search.adapter.AnimeItemListener as AnimeListListener
import app.search.adapter.FragmentCallback
import app.search.adapter.NewlyAddedItemListener as NewlyAddedListener
import app.search.adapter.SearchClickListener
import app.search.adapter.SearchObserver
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.elbevo.animepedia.R
import com.elbevo.animepedia.kt.model.Anime
import com.elbevo.animepedia.kt.model.Sound
import databinding.FragmentSearchKtBinding

class SearchFragmentKt: Fragment(), AnimeListListener, NewlyAddedListener {

    lateinit var viewModel: SearchViewModel
    var soundList: ArrayList<Sound> = ArrayList()
    private var _binding: FragmentSearchKtBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    val binding get() = _binding!!
    /**
     * Both adapters start empty; the fragment is passed under a different listener interface to
     * each.
     */
    @JvmField val animeListAdapter = AnimeListAdapter(emptyList(), this as AnimeListListener)
    @JvmField val newlyAddedAdapter = AnimeListAdapter(emptyList(), this as NewlyAddedListener)
    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentSearchKtBinding.inflate(inflater,container,false)
        // Scoped to the activity, so this fragment shares one SearchViewModel with other fragments
        // of that activity.
        viewModel = ViewModelProvider(requireActivity())[SearchViewModel::class.java]

        binding.searchView.setOnQueryTextListener(FragmentCallback(0, this))
        binding.animeListNewlyAddedRv.adapter = newlyAddedAdapter
        binding.animeListNewlyAddedRv.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.animeListRv.adapter = animeListAdapter
        binding.animeListRv.layoutManager = GridLayoutManager(context,1)


        // Set up click listeners
        binding.requestAnimebtn.setOnClickListener(SearchClickListener(this, 0))
        binding.retryBtn.setOnClickListener(SearchClickListener(this, 1))

        // Observe LiveData from ViewModel
        viewModel.newlyAddedLiveData.observe(viewLifecycleOwner, SearchObserver(this, 0))
        viewModel.downloadableAnimesLiveData.observe(viewLifecycleOwner, SearchObserver(this, 1))
        // isLoading true is treated as an error state: progress and list hide, a toast shows and
        // retry appears; false only hides retry.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                binding.progressBar.visibility = View.GONE
                binding.llRvParent.visibility = View.GONE

                Toast.makeText(
                    requireContext(),
                    "Some error occurred please retry ",
                    Toast.LENGTH_SHORT
                ).show()
                binding.retryBtn.visibility = View.VISIBLE

            } else {
                binding.retryBtn.visibility = View.GONE
            }
        }

        // This is the only place soundList is set. openAnimeDetail finds no sounds before the
        // first emission.
        viewModel.sortedAnimeLiveData.observe(viewLifecycleOwner) { sortedList ->
            soundList = ArrayList(sortedList)

        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
        // Function to handle search action
     fun filterAnimesByName(query: String) =
        with(viewModel) {
            // Keeps anime whose name contains the query ignoring case and whose size is positive,
            // sorted by name; e.g. "nar" keeps "Naruto" with size 3 but not with size 0, and an
            // empty query keeps every anime with positive size.
            downloadableAnimesLiveData.value = animeList
                .filter { anime ->
                    anime.animeName.contains(query, ignoreCase = true) && anime.size > 0
                }
                .sortedBy { it.animeName }
        }


    override fun openAnimeDetail(anime: Anime) {
        // Collects every sound in soundList with the same animeId as the chosen anime.
        var sources: ArrayList<Sound> = ArrayList(soundList.filter { it.animeId == anime.animeId })
        // Both branches navigate to the same detail destination; without sounds the bundle simply
        // has no soundObj key, and charObj is null when charMap has no entry for this animeId.
        if (sources.isEmpty()){
            val charList = viewModel.charMap[anime.animeId]

            val bundle = bundleOf(
                "animeObj" to anime,
                "charObj" to charList,

                )
            NavHostFragment.findNavController(this).navigate(
                R.id.action_searchFragmentKt_to_searchDetailFragmentKt,
                bundle,
            )
        }else {
            val charList = viewModel.charMap[anime.animeId]
            val soundLink = sources

            val bundle = bundleOf(
                "animeObj" to anime,
                "charObj" to charList,
                "soundObj" to soundLink
            )
            NavHostFragment.findNavController(this).navigate(
                R.id.action_searchFragmentKt_to_searchDetailFragmentKt,
                bundle,
            )
        }
    }




    }
