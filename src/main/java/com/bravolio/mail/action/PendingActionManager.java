/*
 * Queues mail actions, persists them, and executes them later when a connection is available.
 * schedulePerform gives each action a sequential id and records its ActionStep, its PendingAction
 * and its merged filters under queueLock. It then queues setup, storage as an ActionDto, a commit
 * pass that runs the recorded steps, and a push. PushActionsTask executes pending actions and
 * deletes their stored rows, and restore rebuilds them from storage through the type handlers. The
 * manager also holds the current BatchAction intent and ordered lists of folder lookups, mail
 * sources and conversation filters.
 */
package com.bravolio.mail.action;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;
import com.bravolio.mail.action.PendingAction.ActionType;
import com.bravolio.mail.action.PendingAction.Result;
import com.bravolio.mail.action.provider.ConversationFilter;
import com.bravolio.mail.action.provider.MailSource;
import com.bravolio.mail.dto.ActionDto;
import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.folder.FolderRefreshWorker.Update;
import com.bravolio.mail.model.Folder;
import com.bravolio.mail.model.Folder.FolderType;

import app.accountmanager.UserManager;
import app.util.callback.CallbackRegistry;
import app.connectivity.ConnectivityObserver;
import app.di.ServiceLocator;
import app.job.network.ActionNetworkJobTag;
import app.mail.BackendException;
import app.queue.ConnectionAwareWorker;
import app.queue.SimpleQueueWorker;
import d.j.a.sync.ThrowingSubscriber;
import app.util.ListUtils;

import app.loader.LoadRequest;
import app.state.StateDispatcher;

import app.log.TimberLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import lombok.NonNull;

public class PendingActionManager {

	/**
	 * Maps each ActionType to the converter that turns its actions into ActionDto rows and back.
	 * Eight types are registered, and handlerFor and handlerForDto return null for any other type.
	 */
	static final Map<ActionType, ActionPushConverter> actionHandlers = new HashMap<ActionType, ActionPushConverter>();

	static {
		actionHandlers.put(ActionType.MARK, new MarkActionHandler());
		actionHandlers.put(ActionType.MARK_REMOTE, new MarkRemoteActionConverter());
		actionHandlers.put(ActionType.DELETE, new DeleteActionConverter());
		actionHandlers.put(ActionType.MOVE, new MoveActionFactory());
		actionHandlers.put(ActionType.FLAG, new FlagActionFactory());
		actionHandlers.put(ActionType.DRAFT, new DraftActionConverter());
		actionHandlers.put(ActionType.FORWARD_REPLY, new ForwardReplyActionConverter());
		actionHandlers.put(ActionType.CLEAR, new ClearActionConverter());
	}

	/**
	 * Runs the action's onFinished on the task executor; schedulePerform queues it before
	 * AddActionTask.
	 */
	public static class SetupActionTask extends LoadRequest<Void> {
		final PendingAction action;

		public SetupActionTask(PendingAction action2) {
			ServiceLocator.getInstance().injectActionTarget33(this);
			this.action = action2;
		}

		@Override public Void load() throws Exception {
			this.action.onFinished();
			TimberLogger.info("setup action of type " + action.getType());
			return null;
		}
	}

	public static class AddActionTask extends LoadRequest<Void> {
		ActionDtoService store;
		final PendingAction action;

		public AddActionTask(PendingAction action2) {
			ServiceLocator.getInstance().injectActionTarget7(this);
			this.action = action2;
		}

		@Override public Void load() throws Exception {
			// The type's converter builds the row. The id returned by save becomes the push id,
			// which RemoveActionTask later uses to delete the row.
			ActionDto what = handlerFor(action).toDto(action);
			long id = store.save(what);
			action.setPushId(id);
			TimberLogger.info("added action of type " + action.getType());
			return null;
		}
	}

	public static class RemoveActionTask extends LoadRequest<Void> {
		ActionDtoService store;
		final PendingAction action;

		public RemoveActionTask(PendingAction action2) {
			ServiceLocator.getInstance().injectActionTarget15(this);
			this.action = action2;
		}

		@Override public Void load() throws Exception {
			store.delete(action.getPushId());
			TimberLogger.info("removed action of type " + action.getType());
			return null;
		}
	}

	/**
	 * Pushes pending actions in key order from a snapshot. Each action that has been tried is
	 * removed from the shared map and list, and deletion of its row is queued.
	 */
	public static class PushActionsTask extends LoadRequest<Result> {
		SimpleQueueWorker executor;
		final Object lock;
		final List<Long> ids;
		final Map<Long, PendingAction> actions;

		public PushActionsTask(Object l, List<Long> actionIds, Map<Long, PendingAction> currentActions) {
			ServiceLocator.getInstance().injectActionTarget34(this);
			this.lock = l;
			this.ids = actionIds;
			this.actions = currentActions;
		}

		@Override public Result load() throws Exception {
			// Filters are cleared, and the clear is waited for, before any action is executed.
			executor.queueAndWait(new ClearFiltersTask());

			boolean anyPushed = false;

			Set<Long> latest = null;

			synchronized (lock) {
				// Copying the keys under the lock lets the loop run without holding it; actions
				// added in the meantime wait for the next push.
				latest = ImmutableSet.copyOf(actions.keySet());
			}

			for (Long l : latest) {
				PendingAction next = actions.get(l);

				// A null entry was removed after the snapshot, for example by cancelMatchingPush,
				// and is skipped.
				if (next != null) {
					try {
						TimberLogger.info("pushing action of type " + next.getType() + "...");

						// execute() sits on the left of ||, so every action runs even after one
						// has succeeded; the result is true if at least one did.
						anyPushed = next.execute().isSuccess() || anyPushed;

						TimberLogger.info("pushed action of type " + next.getType());
					}
					catch (Exception e) {
						// A retryable error ends the task and leaves this action and all later
						// ones queued and stored. Any other error is logged, and the action is
						// then dropped below like a pushed one.
						if (BackendException.isRetryable(e)) {
							throw e;
						}
						else {
							TimberLogger.error("action push failed: " + e);
						}
					}

					synchronized (lock) {
						// ids.remove(l) takes a Long, so it removes by value through
						// List.remove(Object), not by index.
						actions.remove(l);
						ids.remove(l);
					}

					executor.load(new RemoveActionTask(next));
				}
			}

			return new Result(anyPushed);
		}
	}

	/**
	 * Runs every recorded ActionStep in the map's iteration order while holding the lock, and
	 * removes each after it runs. If one throws, it and the steps after it stay for the next
	 * commit pass.
	 */
	public static class CommitActionsTask extends LoadRequest<Void> {
		final Object lock;
		final Map<Long, ActionStep> callbacks;

		public CommitActionsTask(Object lock2, Map<Long, ActionStep> callbacks2) {
			this.lock = lock2;
			this.callbacks = callbacks2;
		}

		@Override public Void load() throws Exception {
			synchronized (lock) {
				for (Long id : ImmutableSet.copyOf(callbacks.keySet())) {
					ActionStep runnable = callbacks.get(id);

					if (runnable != null) {
						runnable.run();

						callbacks.remove(id);
					}
				}
			}

			return null;
		}
	}

	public static class QueryActionsTask extends LoadRequest<List<PendingAction>> {
		ActionDtoService store;

		public QueryActionsTask() {
			ServiceLocator.getInstance().injectActionTarget37(this);
		}

		@Override public List<PendingAction> load() throws Exception {
			TimberLogger.info("querying action pushs...");

			List<PendingAction> result;

			// Each stored row is rebuilt by the handler its type name selects; ActionType.valueOf
			// throws IllegalArgumentException for a name that is not a constant. onFinished then
			// runs on each rebuilt action, as SetupActionTask does for new ones.
			List<ActionDto> items = store.list();
			result = ListUtils.transformListElements(items, new Function<ActionDto, PendingAction>() {
				@Override public PendingAction apply(ActionDto dto) {
					PendingAction a = handlerForDto(dto).createAction(dto);
					a.onFinished();

					return a;
				}
			});

			TimberLogger.info("query of " + result.size() + " action pushs complete");

			return result;
		}
	}

	public enum State {
		SETUP;
	}

	public interface ActionPushMatcher {
		boolean matches(PendingAction action);
	}

	UserManager folderStore;
	SimpleQueueWorker taskExecutor;
	ConnectionAwareWorker pushExecutor;
	ConnectivityObserver connectionState;

	StateDispatcher<State> stateMachine;
	ActionNetworkJobTag pushSession;

	CallbackRegistry<ActionCallback> listeners;

	BatchAction currentIntent;
	/**
	 * Next key to hand out; it starts at 0, advances through nextActionId(), and restore raises
	 * it.
	 */
	long nextActionId = 0;

	List<ConversationFilter> conversationFilters = new ArrayList<ConversationFilter>();
	List<FolderLookup> providers = new ArrayList<FolderLookup>();
	List<MailSource> mailSources = new ArrayList<MailSource>();

	/**
	 * These three share keys: actionIds keeps them in order, actionCallbacks holds steps still to
	 * commit, and pendingActions holds actions still to push. Restored actions appear only in
	 * actionIds and pendingActions.
	 */
	List<Long> actionIds;
	Map<Long, ActionStep> actionCallbacks;
	Map<Long, PendingAction> pendingActions;

	/**
	 * Guards filters and the action maps, and is the lock handed to the push and commit tasks.
	 */
	Object queueLock = new Object();

	Collection<ActionFilter> filters;

	ActionFilterMerger filterMerger = new ActionFilterMerger();

	public PendingActionManager() {
		ServiceLocator.getInstance().injectActionTarget20(this);

		actionIds = new ArrayList<Long>();
		actionCallbacks = new LinkedHashMap<Long, ActionStep>();
		pendingActions = new LinkedHashMap<Long, PendingAction>();
		filters = new ArrayList<ActionFilter>();
	}

	/**
	 * The entries are recorded and the filters merged in one lock hold, so a reader that takes
	 * queueLock sees them together. The four tasks are then queued in order: setup, store, commit,
	 * push.
	 */
	private void schedulePerform(ActionStep action, final PendingAction pending, Collection<ActionFilter> newFilters) {
		final long actionId = nextActionId();
		final ActionType type = pending.getType();

		synchronized (queueLock) {
			actionIds.add(actionId);
			actionCallbacks.put(actionId, action);
			pendingActions.put(actionId, pending);

			filters = filterMerger.mergeActions(filters, newFilters);

			TimberLogger.info("merged filters: " + filters);
		}

		TimberLogger.info("scheduled action of type " + type);

		// set up and persist the action, then run the pending steps
		scheduleSetup(pending);
		scheduleAdd(pending);

		commitAction(type);

		pushPending();
	}

	private void scheduleSetup(final PendingAction pending) {
		taskExecutor.load(new SetupActionTask(pending));
	}

	private void scheduleAdd(final PendingAction pending) {
		taskExecutor.load(new AddActionTask(pending));
	}

	/**
	 * The commit runs every step still in actionCallbacks, not only this action's; the subscriber
	 * only logs.
	 */
	private void commitAction(final ActionType type) {
		taskExecutor.load(new CommitActionsTask(queueLock, actionCallbacks)).subscribe(new ThrowingSubscriber<Void>() {
			@Override public void onNext(Void t) {
				TimberLogger.info("commited action of type " + type);
			}
		});
	}

	/**
	 * Copies filters under the lock and visits the copy without it, so filters can change while
	 * visitors run; null entries are skipped.
	 */
	private void forEachFilter(FilterVisitor visitor) {
		List<ActionFilter> borrowed = null;

		synchronized (queueLock) {
			borrowed = Lists.newArrayList(filters);
		}

		for (ActionFilter f : borrowed) {
			if (f != null) {
				visitor.visit(f);
			}
		}
	}

	/**
	 * Synchronized on the manager itself rather than queueLock, so concurrent callers never get
	 * the same id.
	 */
	private synchronized long nextActionId() {
		long id = nextActionId;
		nextActionId++;
		return id;
	}

	static ActionPushConverter handlerFor(PendingAction action) {
		return actionHandlers.get(action.getType());
	}

	static ActionPushConverter handlerForDto(ActionDto dto) {
		return actionHandlers.get(ActionType.valueOf(dto.getType()));
	}

	/**
	 * Walks up from start through parent ids, looking each one up in folderStore, and returns true
	 * once a folder on the path has other's id. For example, start 12 with parent 5 and other 5
	 * gives true at the second step. The walk ends with false at a folder with no parent or one
	 * the store cannot find.
	 */
	private boolean isSameOrAncestor(Folder start, Folder other) {
		Folder point = start;

		do {
			if (Objects.equals(point.getId(), other.getId())) {
				return true;
			}
			else {
				Long parent = point.getParentId();

				point = parent != null ? folderStore.findFolderById(parent) : null;
			}
		}
		while (point != null);

		return false;
	}

	/**
	 * Listeners are told before anything is scheduled, and the single filter is wrapped in a list
	 * for merging.
	 */
	public void perform(ActionStep action, PendingAction pending, ActionFilter filter) {
		TimberLogger.info("perform: " + pending.getType());
		notifyListeners();

		schedulePerform(action, pending, Lists.newArrayList(filter));
	}

	/**
	 * Needs a current intent. Its source, action and items are scheduled, then its onFailure runs
	 * and the intent is dropped, so hasIntent returns false afterwards.
	 */
	public void performIntent() {
		TimberLogger.info("perform intent: " + currentIntent.getAction().getType());
		schedulePerform(currentIntent.getSource(), currentIntent.getAction(), currentIntent.getItems());

		currentIntent.onFailure();
		currentIntent = null;
	}

	/**
	 * Needs a current intent, though its action may be null. onStart runs and listeners are
	 * notified before the intent is marked running.
	 */
	public void presentIntent() {
		if (currentIntent.getAction() != null) {
			TimberLogger.info("present: " + currentIntent.getAction().getType());
		}

		currentIntent.onStart();
		notifyListeners();

		currentIntent.setRunning(true);
	}

	/**
	 * When connected, one PushActionsTask runs on the push executor with the live lock, list and
	 * map. When offline, a push job is scheduled and filters are cleared on the task executor
	 * instead.
	 */
	public void pushPending() {
		if (this.connectionState.isConnected()) {
			pushExecutor.load(new PushActionsTask(queueLock, actionIds, pendingActions));
		}
		else {
			TimberLogger.info("not connected on push");
			this.pushSession.scheduleJob();

			taskExecutor.load(new ClearFiltersTask());
		}
	}

	public void notifyListeners() {
		listeners.dispatch(callback -> callback.onDone());
	}

	/**
	 * Duplicates by equals are ignored. Registration order is the order in which findDto,
	 * findFolder, findFolderByType and findMail try providers.
	 */
	public void addProvider(FolderLookup provider) {
		if (providers.contains(provider)) {
			return;
		}

		providers.add(provider);
	}

	public void addListener(ActionCallback listener) {
		listeners.register(listener);
	}

	public void addMailSource(MailSource source) {
		if (mailSources.contains(source)) {
			return;
		}

		mailSources.add(source);
	}

	public void addConversationFilter(ConversationFilter filter) {
		if (conversationFilters.contains(filter)) {
			return;
		}

		conversationFilters.add(filter);
	}

	/**
	 * Clears the queues, listeners and providers without taking queueLock and resets the SETUP
	 * state. Filters, mail sources, conversation filters, the intent and the id counter are left
	 * as they are.
	 */
	public void reset() {
		actionIds.clear();
		actionCallbacks.clear();
		pendingActions.clear();
		listeners.clearAll();
		providers.clear();

		this.stateMachine.resetContext(State.SETUP);
	}

	/**
	 * Marks SETUP as loading, then reloads stored actions. Each one gets a new key and enters
	 * actionIds and pendingActions but not actionCallbacks, so no commit runs for it. A push
	 * follows only if something is queued, and SETUP is marked successful in either case.
	 */
	public void restore() {
		this.stateMachine.markLoading(State.SETUP);

		taskExecutor.load(new QueryActionsTask()).subscribe(new ThrowingSubscriber<List<PendingAction>>() {
			@Override public void onNext(List<PendingAction> actions) {
				for (PendingAction a : actions) {
					long actionId = nextActionId();

					actionIds.add(actionId);
					pendingActions.put(actionId, a);

					// Keeps the counter above every key handed out here, so later actions do not
					// reuse one.
					nextActionId = Math.max(actionId + 1, nextActionId);
				}

				if (!pendingActions.isEmpty()) {
					pushPending();
				}

				stateMachine.markSuccess(State.SETUP);
			}
		});
	}

	public boolean isAllowed() {
		// A null folder counts as outside the trash, so with trash enabled and a trash folder
		// found this returns false.
		return this.isAllowedInFolder(null);
	}

	/**
	 * Returns false only when trash is enabled in the config (no purgeOnDeletion), a trash folder
	 * exists, and the folder is neither the trash nor inside it. A null folder counts as outside.
	 * For example, trash enabled, trash found, folder null gives false.
	 */
	public boolean isAllowedInFolder(final Folder folder) {
		boolean hasTrash = !folderStore.getConfig().isPurgeOnDeletion();
		Folder trashFolder = this.findFolderByType(FolderType.TRASH);
		boolean isTrash = trashFolder != null;
		// Reads as (isTrash && folder != null) ? ... : false, so the parent walk runs only when
		// there is both a trash folder and a folder. For example, folder 20 inside trash 3 gives
		// isTrashAncestor true and a result of true.
		boolean isTrashAncestor = isTrash && folder != null ? this.isSameOrAncestor(folder, trashFolder) : false;

		return hasTrash && isTrash && !isTrashAncestor ? false : true;
	}

	/**
	 * Needs a current intent. onFinish runs and listeners are told, then onFailure runs and the
	 * intent is cleared, with nothing scheduled.
	 */
	public void undo() {
		if (currentIntent.getAction() != null) {
			TimberLogger.info("undo: " + currentIntent.getAction().getType());
		}

		currentIntent.onFinish();
		notifyListeners();

		currentIntent.onFailure();
		currentIntent = null;
	}

	public void removeProvider(FolderLookup provider) {
		providers.remove(provider);
	}

	public void removeListener(ActionCallback callback) {
		listeners.unregister(callback);
	}

	public void removeMailSource(MailSource missing) {
		mailSources.remove(missing);
	}

	public void removeConversationFilter(ConversationFilter filter) {
		conversationFilters.remove(filter);
	}

	/**
	 * Removes every pending action the matcher accepts and deletes its stored row. The keys are
	 * copied and the entries removed while queueLock is held.
	 */
	public void cancelMatchingPush(@NonNull ActionPushMatcher actionPushMatcher) {
		synchronized (queueLock) {
			TimberLogger.info("cancel push");

			Set<Long> latest = null;

			// queueLock is already held here; Java monitors are reentrant, so this inner block
			// does not block.
			synchronized (queueLock) {
				latest = ImmutableSet.copyOf(pendingActions.keySet());
			}

			for (Long l : latest) {
				PendingAction next = pendingActions.get(l);

				if (next != null && actionPushMatcher.matches(next)) {
					pendingActions.remove(l);
					filters.remove(l);
					actionIds.remove(l);

					// Deletion of the stored row is only queued; it runs later on the task
					// executor.
					taskExecutor.load(new RemoveActionTask(next));

					TimberLogger.info("cancelled push: " + next);
				}
			}
		}
	}

	public void clearFilters() {
		synchronized (queueLock) {
			filters.clear();
			TimberLogger.info("cleared filters");
		}
	}

	/**
	 * Each non-null filter's removeMessages gets the folder id and conversation list, in filter
	 * order.
	 */
	public void filterConversations(final long folderId, final List<ConversationDto> elements) {
		forEachFilter(new FilterVisitor() {
			@Override public void visit(ActionFilter f) {
				f.removeMessages(folderId, elements);

				TimberLogger.info("filtered conversations with " + f);
			}
		});
	}

	/**
	 * Same pass for mail lists, through each filter's removeConversations.
	 */
	public void filterMails(final long folderId, final List<MailDto> elements) {
		forEachFilter(new FilterVisitor() {
			@Override public void visit(ActionFilter f) {
				f.removeConversations(folderId, elements);

				TimberLogger.info("filtered mails with " + f);
			}
		});
	}

	public void filterUpdates(final long folderId, final Update filter) {
		forEachFilter(new FilterVisitor() {
			@Override public void visit(ActionFilter f) {
				f.removeFolderData(folderId, filter);

				TimberLogger.info("filtered update with " + f);
			}
		});
	}

	/**
	 * Returns the first non-null result from the providers in registration order, or null; nothing
	 * else is consulted.
	 */
	public ConversationDto findDto(long folderId) {
		for (FolderLookup p : providers) {
			ConversationDto dto = p.getFolderDto(folderId);

			if (dto != null) {
				return dto;
			}
		}

		return null;
	}

	public StateDispatcher<State> getState() {
		return this.stateMachine;
	}

	/**
	 * Providers are tried first and folderStore last, so a provider's folder takes precedence over
	 * the stored one.
	 */
	public Folder findFolder(long folderId) {
		for (FolderLookup p : providers) {
			Folder folder = p.getFolder(folderId);

			if (folder != null) {
				return folder;
			}
		}

		return folderStore.findFolderById(folderId);
	}

	public Folder findFolderByType(FolderType type) {
		for (FolderLookup p : providers) {
			Folder folder = p.getFolderByType(type);

			if (folder != null) {
				return folder;
			}
		}

		return folderStore.findFolderByType(type);
	}

	public BatchAction getIntent() {
		return this.currentIntent;
	}

	/**
	 * Only providers are asked; the result is null when none has the mail.
	 */
	public MailDto findMail(long mailId) {
		for (FolderLookup p : providers) {
			MailDto mail = p.getEnvelope(mailId);

			if (mail != null) {
				return mail;
			}
		}

		return null;
	}

	/**
	 * Adds at most one mail per source; returns an empty list, not null, when none match.
	 */
	public List<MailDto> findMailsFromSources(long conversationId) {
		List<MailDto> results = new ArrayList<MailDto>();

		for (MailSource s : mailSources) {
			MailDto open = s.findMail(conversationId);

			if (open != null) {
				results.add(open);
			}
		}

		return results;
	}

	/**
	 * Returns the live list, so the caller's changes affect the manager.
	 */
	public List<ConversationFilter> getFilters() {
		return conversationFilters;
	}

	public boolean hasIntent() {
		return this.currentIntent != null;
	}

	public boolean hasPendingActions() {
		return !this.pendingActions.isEmpty();
	}

	public void intend(BatchAction intent) {
		intendWithPresent(intent, true);
	}

	/**
	 * Replaces any current intent without finishing it; onSuccess runs on the new one before it is
	 * optionally presented.
	 */
	public void intendWithPresent(BatchAction intent, boolean present) {
		if (intent.getAction() != null) {
			TimberLogger.info("intend: " + intent.getAction().getType());
		}

		this.currentIntent = intent;
		intent.onSuccess();

		if (present) {
			presentIntent();
		}
	}

	/**
	 * True when there is no intent; otherwise it reports the intent's running flag.
	 */
	public boolean isIdle() {
		BatchAction intent = currentIntent;

		if (intent == null) {
			return true;
		}

		return intent.isRunning();
	}

	/**
	 * Runs filterUpdates for one folder update on whatever executor loads it; manager is set by
	 * injection.
	 */
	public static class FilterUpdateTask extends LoadRequest<Void> {
		PendingActionManager manager;

		final long folderId;
		final Update filter;

		public FilterUpdateTask(long uid, Update update) {
			ServiceLocator.getInstance().injectActionTarget10(this);

			this.folderId = uid;
			this.filter = update;
		}

		@Override public Void load() throws Exception {
			manager.filterUpdates(folderId, filter);

			return null;
		}
	}

	/**
	 * Clears the merged filters. PushActionsTask runs it before pushing, and pushPending queues it
	 * when offline.
	 */
	public static class ClearFiltersTask extends LoadRequest<Void> {
		PendingActionManager manager;

		public ClearFiltersTask() {
			ServiceLocator.getInstance().injectActionTarget5(this);
		}

		@Override public Void load() throws Exception {
			manager.clearFilters();

			return null;
		}
	}

	interface FilterVisitor {
		void visit(ActionFilter f);
	}
}
