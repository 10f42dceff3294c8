package com.bravolio.mail.action;

import com.bravolio.mail.dto.ActionDto;
import com.bravolio.mail.dto.ActionDtoDao;

import app.di.ServiceLocator;

import java.util.List;

/**
 * Keeps the pending-action queue in the database (one ActionDto row per action), so that the
 * queue survives a restart: PendingActionManager saves an action when it is queued, deletes it
 * once the server has it, and lists the rows again when it starts.
 */
public class ActionDtoService {

    ActionDtoDao actionDao;

    public ActionDtoService() {
        ServiceLocator.getInstance().injectActionTarget38(this);
    }

    /**
     * @return the row id, which becomes the action's push id
     */
    public long save(ActionDto action) {
        return actionDao.insert(action);
    }

    public void delete(Long pushId) {
        actionDao.deleteByKey(pushId);
    }

    /**
     * @return the stored actions in the order they were queued
     */
    public List<ActionDto> list() {
        return actionDao.queryBuilder().orderAsc(ActionDtoDao.Properties.Id).list();
    }
}
