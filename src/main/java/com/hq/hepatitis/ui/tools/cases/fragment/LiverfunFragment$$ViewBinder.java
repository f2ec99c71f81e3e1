/*
 * Binds the 30 TextView fields of LiverfunFragment to views in an inflated layout and clears them
 * again. The bind method looks up each view by resource id and casts it to the field's type. The
 * fields cover five visit columns, each with ALT, AST, TVIL, DBIL and ALB results, plus one date
 * per visit. The unbind method sets the same 30 fields back to null. Both methods write the
 * target's fields directly, so those fields must stay non-private and in this package.
 */
package com.hq.hepatitis.ui.tools.cases.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hq.hepatitis.R;

/**
 * The type parameter lets the same binder serve LiverfunFragment or a subclass of it, while the
 * fields it writes are the ones declared on LiverfunFragment.
 */
public class LiverfunFragment$$ViewBinder<T extends com.hq.hepatitis.ui.tools.cases.fragment.LiverfunFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the object the finder searches for views. Each lookup stands alone, so the order
   * of the pairs below does not matter, and adding a field means adding one find-and-cast pair
   * here and one null assignment in unbind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, because each view is stored in its field at once.
    View view;
    // findRequiredView fails if the id is missing from the layout. The quoted field description is
    // used only to name the field in that failure.
    view = finder.findRequiredView(source, R.id.tv_case_liverfun_alt1, "field 'tvCaseLiverfunAlt1'");
    // castView converts the found View to the declared TextView type of the field and fails if the
    // view is some other class.
    target.tvCaseLiverfunAlt1 = finder.castView(view, R.id.tv_case_liverfun_alt1, "field 'tvCaseLiverfunAlt1'");
    view = finder.findRequiredView(source, R.id.tv_case_liverfun_ast1, "field 'tvCaseLiverfunAst1'");
    target.tvCaseLiverfunAst1 = finder.castView(view, R.id.tv_case_liverfun_ast1, "field 'tvCaseLiverfunAst1'");
    view = finder.findRequiredView(source, R.id.tv_case_liverfun_tvil1, "field 'tvCaseLiverfunTvil1'");
    target.tvCaseLiverfunTvil1 = finder.castView(view, R.id.tv_case_liverfun_tvil1, "field 'tvCaseLiverfunTvil1'");
    view = finder.findRequiredView(source, R.id.tv_case_liverfun_dbil1, "field 'tvCaseLiverfunDbil1'");
    target.tvCaseLiverfunDbil1 = finder.castView(view, R.id.tv_case_liverfun_dbil1, "field 'tvCaseLiverfunDbil1'");
    view = finder.findRequiredView(source, R.id.tv_case_liverfun_alb1, "field 'tvCaseLiverfunAlb1'");
    target.tvCaseLiverfunAlb1 = finder.castView(view, R.id.tv_case_liverfun_alb1, "field 'tvCaseLiverfunAlb1'");
    view = finder.findRequiredView(source, R.id.tv_case_liverfun_alt2, "field 'tvCaseLiverfunAlt2'");
    target.tvCaseLiverfunAlt2 = finder.castView(view, R.id.tv_case_liverfun_alt2, "field 'tvCaseLiverfunAlt2'");
    view = finder.findRequiredView(source, R.id.tv_case_liverfun_ast2, "field 'tvCaseLiverfunAst2'");
    target.tvCaseLiverfunAst2 = finder.castView(view, R.id.tv_case_liverfun_ast2, "field 'tvCaseLiverfunAst2'");
    view = finder.findRequiredView(source, R.id.tv_case_liverfun_tvil2, "field 'tvCaseLiverfunTvil2'");
    target.tvCaseLiverfunTvil2 = finder.castView(view, R.id.tv_case_liverfun_tvil2, "field 'tvCaseLiverfunTvil2'");
    view = finder.findRequiredView(source, R.id.tv_case_liverfun_dbil2, "field 'tvCaseLiverfunDbil2'");
    target.tvCaseLiverfunDbil2 = finder.castView(view, R.id.tv_case_liverfun_dbil2, "field 'tvCaseLiverfunDbil2'");
    view = finder.findRequiredView(source, R.id.tv_case_liverfun_alb2, "field 'tvCaseLiverfunAlb2'");
    target.tvCaseLiverfunAlb2 = finder.castView(view, R.id.tv_case_liverfun_alb2, "field 'tvCaseLiverfunAlb2'");
    view = finder.findRequiredView(source, R.id.tv_case_liverfun_alt3, "field 'tvCaseLiverfunAlt3'");
    target.tvCaseLiverfunAlt3 = finder.castView(view, R.id.tv_case_liverfun_alt3, "field 'tvCaseLiverfunAlt3'");
    view = finder.findRequiredView(source, R.id.tv_case_liverfun_ast3, "field 'tvCaseLiverfunAst3'");
    target.tvCaseLiverfunAst3 = finder.castView(view, R.id.tv_case_liverfun_ast3, "field 'tvCaseLiverfunAst3'");
    view = finder.findRequiredView(source, R.id.tv_case_liverfun_dbil3, "field 'tvCaseLiverfunDbil3'");
    target.tvCaseLiverfunDbil3 = finder.castView(view, R.id.tv_case_liverfun_dbil3, "field 'tvCaseLiverfunDbil3'");
    view = finder.findRequiredView(source, R.id.tv_case_liverfun_alb3, "field 'tvCaseLiverfunAlb3'");
    target.tvCaseLiverfunAlb3 = finder.castView(view, R.id.tv_case_liverfun_alb3, "field 'tvCaseLiverfunAlb3'");
    view = finder.findRequiredView(source, R.id.tv_case_liverfun_alt4, "field 'tvCaseLiverfunAlt4'");
    target.tvCaseLiverfunAlt4 = finder.castView(view, R.id.tv_case_liverfun_alt4, "field 'tvCaseLiverfunAlt4'");
    view = finder.findRequiredView(source, R.id.tv_case_liverfun_ast4, "field 'tvCaseLiverfunAst4'");
    target.tvCaseLiverfunAst4 = finder.castView(view, R.id.tv_case_liverfun_ast4, "field 'tvCaseLiverfunAst4'");
    view = finder.findRequiredView(source, R.id.tv_case_liverfun_tvil4, "field 'tvCaseLiverfunTvil4'");
    target.tvCaseLiverfunTvil4 = finder.castView(view, R.id.tv_case_liverfun_tvil4, "field 'tvCaseLiverfunTvil4'");
    view = finder.findRequiredView(source, R.id.tv_case_liverfun_dbil4, "field 'tvCaseLiverfunDbil4'");
    target.tvCaseLiverfunDbil4 = finder.castView(view, R.id.tv_case_liverfun_dbil4, "field 'tvCaseLiverfunDbil4'");
    view = finder.findRequiredView(source, R.id.tv_case_liverfun_alb4, "field 'tvCaseLiverfunAlb4'");
    target.tvCaseLiverfunAlb4 = finder.castView(view, R.id.tv_case_liverfun_alb4, "field 'tvCaseLiverfunAlb4'");
    view = finder.findRequiredView(source, R.id.tv_case_liverfun_alt5, "field 'tvCaseLiverfunAlt5'");
    target.tvCaseLiverfunAlt5 = finder.castView(view, R.id.tv_case_liverfun_alt5, "field 'tvCaseLiverfunAlt5'");
    view = finder.findRequiredView(source, R.id.tv_case_liverfun_ast5, "field 'tvCaseLiverfunAst5'");
    target.tvCaseLiverfunAst5 = finder.castView(view, R.id.tv_case_liverfun_ast5, "field 'tvCaseLiverfunAst5'");
    view = finder.findRequiredView(source, R.id.tv_case_liverfun_tvil5, "field 'tvCaseLiverfunTvil5'");
    target.tvCaseLiverfunTvil5 = finder.castView(view, R.id.tv_case_liverfun_tvil5, "field 'tvCaseLiverfunTvil5'");
    view = finder.findRequiredView(source, R.id.tv_case_liverfun_dbil5, "field 'tvCaseLiverfunDbil5'");
    target.tvCaseLiverfunDbil5 = finder.castView(view, R.id.tv_case_liverfun_dbil5, "field 'tvCaseLiverfunDbil5'");
    view = finder.findRequiredView(source, R.id.tv_case_liverfun_alb5, "field 'tvCaseLiverfunAlb5'");
    target.tvCaseLiverfunAlb5 = finder.castView(view, R.id.tv_case_liverfun_alb5, "field 'tvCaseLiverfunAlb5'");
    // The TVIL view for visit 3 is bound here, after the visit 5 views, rather than with the other
    // visit 3 views. The result is the same because each pair is independent.
    view = finder.findRequiredView(source, R.id.tv_case_liverfun_tvil3, "field 'tvCaseLiverfunTvil3'");
    target.tvCaseLiverfunTvil3 = finder.castView(view, R.id.tv_case_liverfun_tvil3, "field 'tvCaseLiverfunTvil3'");
    // The five date views are bound last, one per visit column, numbered 1 to 5 like the result
    // views.
    view = finder.findRequiredView(source, R.id.tv_case_liverfun_date1, "field 'tvCaseLiverfunDate1'");
    target.tvCaseLiverfunDate1 = finder.castView(view, R.id.tv_case_liverfun_date1, "field 'tvCaseLiverfunDate1'");
    view = finder.findRequiredView(source, R.id.tv_case_liverfun_date2, "field 'tvCaseLiverfunDate2'");
    target.tvCaseLiverfunDate2 = finder.castView(view, R.id.tv_case_liverfun_date2, "field 'tvCaseLiverfunDate2'");
    view = finder.findRequiredView(source, R.id.tv_case_liverfun_date3, "field 'tvCaseLiverfunDate3'");
    target.tvCaseLiverfunDate3 = finder.castView(view, R.id.tv_case_liverfun_date3, "field 'tvCaseLiverfunDate3'");
    view = finder.findRequiredView(source, R.id.tv_case_liverfun_date4, "field 'tvCaseLiverfunDate4'");
    target.tvCaseLiverfunDate4 = finder.castView(view, R.id.tv_case_liverfun_date4, "field 'tvCaseLiverfunDate4'");
    view = finder.findRequiredView(source, R.id.tv_case_liverfun_date5, "field 'tvCaseLiverfunDate5'");
    target.tvCaseLiverfunDate5 = finder.castView(view, R.id.tv_case_liverfun_date5, "field 'tvCaseLiverfunDate5'");
  }

  /**
   * Clears exactly the 30 fields set in bind, so the fragment keeps no references to views from a
   * layout that is gone. Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.tvCaseLiverfunAlt1 = null;
    target.tvCaseLiverfunAst1 = null;
    target.tvCaseLiverfunTvil1 = null;
    target.tvCaseLiverfunDbil1 = null;
    target.tvCaseLiverfunAlb1 = null;
    target.tvCaseLiverfunAlt2 = null;
    target.tvCaseLiverfunAst2 = null;
    target.tvCaseLiverfunTvil2 = null;
    target.tvCaseLiverfunDbil2 = null;
    target.tvCaseLiverfunAlb2 = null;
    target.tvCaseLiverfunAlt3 = null;
    target.tvCaseLiverfunAst3 = null;
    target.tvCaseLiverfunDbil3 = null;
    target.tvCaseLiverfunAlb3 = null;
    target.tvCaseLiverfunAlt4 = null;
    target.tvCaseLiverfunAst4 = null;
    target.tvCaseLiverfunTvil4 = null;
    target.tvCaseLiverfunDbil4 = null;
    target.tvCaseLiverfunAlb4 = null;
    target.tvCaseLiverfunAlt5 = null;
    target.tvCaseLiverfunAst5 = null;
    target.tvCaseLiverfunTvil5 = null;
    target.tvCaseLiverfunDbil5 = null;
    target.tvCaseLiverfunAlb5 = null;
    // The TVIL 3 field is cleared in the same position it was bound, after the visit 5 fields.
    target.tvCaseLiverfunTvil3 = null;
    target.tvCaseLiverfunDate1 = null;
    target.tvCaseLiverfunDate2 = null;
    target.tvCaseLiverfunDate3 = null;
    target.tvCaseLiverfunDate4 = null;
    target.tvCaseLiverfunDate5 = null;
  }
}
