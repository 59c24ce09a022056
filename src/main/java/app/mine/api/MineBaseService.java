package app.mine.api;

import app.base.BaseService;

/**
 * Declares no members of its own beyond what BaseService provides.
 */
public class MineBaseService extends BaseService {
}
